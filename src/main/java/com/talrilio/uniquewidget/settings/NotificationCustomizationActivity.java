/*
 * The screen for customizing the weather notification. It loads NotificationOptions, shows a live
 * preview built from them, and hosts two tabbed pages in a ViewPager, an icon picker and a color
 * list. Icon selection and color picks through the side panel change the in-memory options and
 * rebuild the preview. The accept button's AcceptChangesListener saves the options, refreshes the
 * notifications and closes the screen. The widget-only parts of the implemented interfaces return
 * fixed values.
 */
package com.talrilio.uniquewidget.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.WidgetColors;
import com.talrilio.uniquewidget.customviews.ColorPreferenceView;
import com.talrilio.uniquewidget.customviews.SidePanel;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.weatherpages.WeatherNotification;
import com.talrilio.uniquewidget.widget.WidgetLayout;
import com.talrilio.uniquewidget.widget.config.ColorSettingsListener;
import com.talrilio.uniquewidget.widget.config.ColorSwatchAdapter;
import com.talrilio.uniquewidget.widget.config.OnWeatherIconSelectedListener;
import com.talrilio.uniquewidget.widget.config.WeatherIconFragment;

public class NotificationCustomizationActivity extends FragmentActivity implements OnWeatherIconSelectedListener, ColorSettingsListener {


    /**
     * Both arrays are indexed by logical page, 0 for weather icons and 1 for colors, matching the
     * order of fragments.
     */
    static final int[] tabIcons = {R.drawable.ico_weather, R.drawable.ico_color};
    static final int[] selectedTabIcons = {R.drawable.ico_weather_selected, R.drawable.ico_color_selected};

    /**
     * This is the working copy the pages edit, and it is saved only when the changes are accepted.
     */
    NotificationOptions options;

    private SidePanel sidePanel;
    /**
     * createFragments fills this array, and it must run before the pager adapter is created
     * because the adapter reads from it.
     */
    Fragment[] fragments = new Fragment[2];

    private NotificationPagerAdapter pagerAdapter;
    private FrameLayout previewFrame;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_customization);

        options = NotificationOptions.load(this);
        previewFrame = (FrameLayout) findViewById(R.id.preview_frame);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);

        sidePanel = (SidePanel) findViewById(R.id.side_panel);

        applyBackgroundColor();
        // The preview needs options and previewFrame, and both are set above.
        updatePreview();
        createFragments();
        pagerAdapter = new NotificationPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // In right-to-left layouts the adapter reverses the page order, so the last position shows
        // logical page 0, the weather icons.
        if (DeviceUtils.isRtl())
            viewPager.setCurrentItem(fragments.length - 1);

        View acceptChanges = findViewById(R.id.accept_changes);
        acceptChanges.setOnClickListener(new AcceptChangesListener(this));
    }

    private void applyBackgroundColor() {
        View background = findViewById(R.id.background);
        background.setBackgroundColor(Color.DKGRAY);
    }


    final void updatePreview() {

        // The notification's remote views are applied into a new view tree and then swapped in for
        // the old preview, so the frame holds one panel at a time.
        View panel = WeatherNotification.createRemoteViews(this, options).apply(this, previewFrame);
        previewFrame.removeAllViews();
        previewFrame.addView(panel);

    }


    private void createFragments() {
        fragments[0] = new WeatherIconFragment();
        fragments[1] = new ColorSettingsFragment();
    }

    @Override
    public void onIconSelected(long iconId) {
        // Rebuilding the preview shows the new icon straight away.
        options.iconId = iconId;
        updatePreview();
    }

    @Override
    public long getSelectedId() {
        return options.iconId;
    }

    @Override
    public void setBackgroundOpacity(int alpha) {
        //ignore
    }

    @Override
    public boolean isDigitalClockVisible() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return true;
    }

    @Override
    public WidgetOptions getOptions() {
        return null;
    }

    @Override
    public void setColorFor(final ColorPreferenceView preview, final String key) {
        // getOptionValue returns the key's current color value. The picker restores
        // this value on reset.
        final int initialColor = getOptionValue(key);
        // The side panel is cleared before it shows the swatch palette, and
        // NotificationColorCallback routes each pick to the given key and preview.
        sidePanel.clear();
        sidePanel.show(new ColorSwatchAdapter(this, WidgetColors.COLORS), true, new NotificationColorCallback(this, initialColor, key, preview));
    }

    @Override
    public int getOptionValue(String key) {
        // Keys not handled here fall back to black; for example, "bg_color" returns
        // options.bgColor.
        if (key.equals("bg_color"))
            return options.bgColor;
        if (key.equals("text_color"))
            return options.textColor;
        if (key.equals("icon_color"))
            return options.iconColor;
        return Color.BLACK;
    }


    /**
     * Unknown keys are ignored. Keys must match those in getOptionValue and ColorSettingsFragment.
     */
    void setColorForKey(String key, int color) {
        if (key.equals("bg_color"))
            options.bgColor = color;
        else if (key.equals("text_color"))
            options.textColor = color;
        else if (key.equals("icon_color"))
            options.iconColor = color;
    }


    @Override
    public WidgetLayout getWidgetInfo() {
        return null;
    }
}
