/*
 * Runs the configuration screen for one home-screen widget. Options come from saved instance state
 * as JSON or from stored preferences, a WidgetLayout is built from them, and five pages in a
 * ViewPager report user choices back through the listener interfaces implemented here. Each choice
 * updates the shared options object and starts an AsyncTask that redraws the preview for that
 * change. Layout switches and randomizing rebuild the widget and notify every page through
 * ConfigCallback, while the loading flag is shared with the preview tasks. buildWidget persists
 * the options, starts UpdateService and returns RESULT_OK with the widget id.
 */
package com.talrilio.uniquewidget.widget.config;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.WidgetColors;
import com.talrilio.uniquewidget.customviews.ColorPreferenceView;
import com.talrilio.uniquewidget.customviews.SidePanel;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.preferences.WidgetPreferences;
import com.talrilio.uniquewidget.theme.ColorUtils;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.DimensionUtils;
import com.talrilio.uniquewidget.theme.WidgetIdUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.widget.WidgetLayout;
import com.talrilio.uniquewidget.widget.degree.AnalogClockWidget;
import com.talrilio.uniquewidget.widget.degree.ClockFormat;
import com.talrilio.uniquewidget.widget.degree.DatabaseWidget;
import com.talrilio.uniquewidget.widget.degree.WidgetRenderer;
import com.talrilio.uniquewidget.widget.update.UpdateService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WidgetConfigActivity extends FragmentActivity implements OnLayoutSelectedListener,
        OnMiscSettingsChangedListener, WidgetConfigHost, OnWeatherIconSelectedListener, OnClockSelectedListener, ColorSettingsListener,
        OnColorThemeSelectedListener {

    private static final String TAG = WidgetConfigActivity.class.getSimpleName();

    /**
     * Set on every pause and consumed on the next resume to reload the weather icon and clock
     * lists; the first resume after onCreate skips this.
     */
    private boolean needsRefresh = false;

    /**
     * Clocks carried over from the previous layout, by kind and by the widget's slot (primary or
     * secondary).
     */
    private DatabaseWidget primaryAnalogClock;
    private DatabaseWidget secondaryAnalogClock;
    private DatabaseWidget primaryDigitalClock;
    private DatabaseWidget secondaryDigitalClock;

    /**
     * Filled on each resume and used only by randomizeOptions. Each array must be non-empty, since
     * Random.nextInt throws for a bound of 0.
     */
    private long[] analogClockIds;
    private long[] digitalClockIds;
    private long[] weatherIconSetIds;
    private String[] layoutClassNames;

    /**
     * Stays at the field default 0 when the intent has no extras.
     */
    private int widgetId;
    /**
     * Package-private so the preview tasks and the color listener can reach preview, options and
     * widget directly.
     */
    ImageView preview;
    WidgetOptions options;
    WidgetLayout widget;

    /**
     * One fragment per Page, indexed by ordinal and filled by createFragments.
     */
    Fragment[] fragments = new Fragment[Page.values().length];
    private ViewPager pager;
    private ConfigPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Both icon arrays follow Page order; ConfigPagerAdapter reads them through its mapped
     * position.
     */
    int[] tabIcons = {R.drawable.ico_layout,
            R.drawable.ico_clock,
            R.drawable.ico_weather,
            R.drawable.ico_color,
            R.drawable.ico_setting};
    int[] tabIconsSelected = {R.drawable.ico_layout_selected,
            R.drawable.ico_clock_selected,
            R.drawable.ico_weather_selected,
            R.drawable.ico_color_selected,
            R.drawable.ico_setting_selected};
    /**
     * Set by randomizeOptions. The next layout switch then rebuilds the widget without carrying
     * the clocks or renderer over, and clears the flag.
     */
    private boolean randomized = false;
    /**
     * True while a preview render is in flight. randomizeOptions ignores clicks while it is set.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    private SidePanel mSidePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_widget_configure);
        // Canceled stays the result until buildWidget replaces it, so finishing any other way
        // reports a canceled configuration to the host.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        preview = (ImageView) findViewById(R.id.preview);
        pager = (ViewPager) findViewById(R.id.pager);
        // A limit of five with five pages keeps every page attached, which the getFragmentAt
        // lookups in this activity depend on.
        pager.setOffscreenPageLimit(5);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        mSidePanel = (SidePanel) findViewById(R.id.side_panel);

        if (savedInstanceState != null) {
            // Restores unsaved edits after recreation from the JSON written in
            // onSaveInstanceState.
            String optionsJson = savedInstanceState.getString("widget_options");
            options = new Gson().fromJson(optionsJson, WidgetOptions.class);
        } else {
            options = new WidgetPreferences(this, widgetId).loadOptions();
        }

        // Defaults to the first layout name, so getLayoutClassNames must return a non-empty list.
        if (options.layoutClassName == null) {
            options.layoutClassName = getLayoutClassNames().get(0);
        }

        if (options.addressInfo == null) {
            // The lookup reply arrives through InitialAddressListener, which writes
            // options.addressInfo when it comes.
            AddressRepository.getInstance(getApplicationContext()).getAddress(new InitialAddressListener(this), "");
        }

        applyBackground();

        // updateWidget must run before createFragments, which reads the clock type from widget.
        updateWidget();
        createFragments();

        pagerAdapter = new ConfigPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);

        // Right-to-left layouts start on the last tab
        if (DeviceUtils.isRtl()) {
            // With five pages, item 4 maps back to index 0, so the LAYOUT page is shown first.
            pager.setCurrentItem(fragments.length - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needsRefresh) {
            needsRefresh = false;

            ((WeatherIconFragment) pagerAdapter.getFragmentAt(Page.WEATHER.ordinal())).refreshItems();
            ((ClockListFragment) pagerAdapter.getFragmentAt(Page.CLOCK.ordinal())).reloadItems();
        }

        // Reloaded on every resume so randomizeOptions draws from the current ids.
        analogClockIds = WidgetIdUtils.getAnalogClockIds(this);
        digitalClockIds = WidgetIdUtils.getDigitalClockIds(this);
        weatherIconSetIds = WidgetIdUtils.getWeatherIconSetIds(this);

        // Copied into an array for indexed random picks.
        ArrayList<String> classNamesList = getLayoutClassNames();
        layoutClassNames = new String[classNamesList.size()];
        for (int i = 0; i < classNamesList.size(); i++) {
            layoutClassNames[i] = classNamesList.get(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        needsRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the widget, then clears drawable callbacks and child views from the background
        // tree down.
        widget = null;
        detachViews(findViewById(R.id.background));

        System.gc();
    }

    private void detachViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException;
        // its children are left as they are.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                detachViews(((ViewGroup) view).getChildAt(i));
            }

            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Supplies the layout class names a subclass offers. It is called in onCreate for the default
     * layout and the LAYOUT page, and on every resume for randomizing.
     */
    protected abstract ArrayList<String> getLayoutClassNames();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back.
        outState.putString("widget_options", new Gson().toJson(options));
    }

    private void applyBackground() {
        findViewById(R.id.background).setBackgroundDrawable(DimensionUtils.getBackgroundDrawable(this));
    }

    private void createFragments() {
        fragments[Page.LAYOUT.ordinal()] =
                LayoutListFragment.newInstance(getLayoutClassNames());
        fragments[Page.CLOCK.ordinal()] =
                ClockListFragment.newInstance(widget.getClockType());
        fragments[Page.WEATHER.ordinal()] =
                new WeatherIconFragment();
        fragments[Page.COLOR.ordinal()] =
                new ColorModeFragment();
        fragments[Page.MISC.ordinal()] =
                new MiscSettingsFragment();
    }

    /**
     * Click handler. The options are saved for widgetId first, then UpdateService gets ACTION_ADD
     * with that id, and RESULT_OK with the id is returned before finishing.
     */
    public void buildWidget(View v) {
        new WidgetPreferences(this, widgetId).save(options);

        Intent widgetService = new Intent(this, UpdateService.class);
        widgetService.setAction("ACTION_ADD");
        widgetService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        startService(widgetService);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    public void randomizeOptions(View view) {
        if (!loading.get()) {
            Random r = new Random();
            // The layout, nine colors, four clocks and the icon set are all replaced. Each pick is
            // independent, so the two analog or the two digital clock ids may come out equal.
            options.layoutClassName = layoutClassNames[r.nextInt(layoutClassNames.length)];

            options.bgColor1 = ColorUtils.randomColor(r);
            options.bgColor2 = ColorUtils.randomColor(r);
            options.bgColor3 = ColorUtils.randomColor(r);
            options.txtColor1 = ColorUtils.randomColor(r);
            options.txtColor2 = ColorUtils.randomColor(r);
            options.wthrBatColor1 = ColorUtils.randomColor(r);
            options.wthrBatColor2 = ColorUtils.randomColor(r);
            options.accColor1 = ColorUtils.randomColor(r);
            options.accColor2 = ColorUtils.randomColor(r);

            options.clockAnalogId = analogClockIds[r.nextInt(analogClockIds.length)];
            options.clockAnalog2Id = analogClockIds[r.nextInt(analogClockIds.length)];

            options.clockDigitalId = digitalClockIds[r.nextInt(digitalClockIds.length)];
            options.clockDigital2Id = digitalClockIds[r.nextInt(digitalClockIds.length)];

            options.weatherIconSetId = weatherIconSetIds[r.nextInt(weatherIconSetIds.length)];
            randomized = true;

            // Builds a fresh widget from the new options and starts its full preview before the
            // pages reload.
            recreateWidget();

            // getCount() returns fragments.length. Every page fragment must implement ConfigCallback.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                ConfigCallback fragment = (ConfigCallback) pagerAdapter.getFragmentAt(i);
                fragment.onChanged();

                // Only list pages get their highlighted row moved to the new selection.
                if (fragment instanceof BaseConfigFragment) {
                    ((BaseConfigFragment) fragment).updateSelection();
                }
            }
        }
    }

    public WidgetLayout getWidget() {
        return widget;
    }

    /**
     * Renders one changed option off the UI thread, after the renders queued before it.
     */
    void renderPreview(ConfigChange change) {
        new OptionPreviewTask(this, change)
                .execute();
    }

    /**
     * Unlike updateWidget, nothing from the old widget is kept; the renderer and clocks come from
     * createLayout alone.
     */
    private void recreateWidget() {
        widget = WidgetLayout.createLayout(this, widgetId, options);

        new WidgetPreviewTask(this).execute();
    }

    /**
     * Rebuilds the widget for a new layout while keeping state from the old one. Its renderer is
     * reused, and its primary and secondary clocks are stashed by kind, analog or not. The new
     * layout then gets the stashed clocks of its own kind, and the secondary only when it has a
     * second locale. For example, moving from an analog layout to a digital one stashes the analog
     * clocks, and switching back to an analog layout puts them in place again. On the first call
     * widget is null, so the renderer and clocks start as null.
     */
    private void updateWidget() {
        WidgetRenderer renderer = null;

        if (widget != null) {
            renderer = widget.getRenderer();

            DatabaseWidget primary = widget.getPrimaryClock();
            DatabaseWidget secondary = widget.getSecondaryClock();

            if (primary != null) {
                if (primary instanceof AnalogClockWidget) {
                    primaryAnalogClock = primary;
                } else {
                    primaryDigitalClock = primary;
                }
            }
            if (secondary != null) {
                if (secondary instanceof AnalogClockWidget) {
                    secondaryAnalogClock = secondary;
                } else {
                    secondaryDigitalClock = secondary;
                }
            }
        }

        widget = WidgetLayout.createLayout(this, widgetId, options);
        widget.setRenderer(renderer);

        if (widget.isAnalog()) {
            widget.setPrimaryClock(primaryAnalogClock);
            if (widget.hasSecondLocale()) {
                widget.setSecondaryClock(secondaryAnalogClock);
            }
        } else if (widget.isDigital()) {
            widget.setPrimaryClock(primaryDigitalClock);
            if (widget.hasSecondLocale()) {
                widget.setSecondaryClock(secondaryDigitalClock);
            }
        }

        new DefaultPreviewTask(this).execute();
    }

    @Override
    public void onLayoutSelected(String layoutName) {
        // Choosing the current layout again does nothing; otherwise every page is told after the
        // widget is rebuilt.
        if (!layoutName.equals(options.layoutClassName)) {
            options.layoutClassName = layoutName;

            if (randomized) {
                recreateWidget();
                randomized = false;
            } else {
                updateWidget();
            }

            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                ((ConfigCallback) pagerAdapter.getFragmentAt(i)).onChanged();
            }
        }
    }

    @Override
    public WidgetOptions getOptions() {
        return options;
    }

    @Override
    public long getSelectedId() {
        return options.weatherIconSetId;
    }

    @Override
    public WidgetLayout getWidgetInfo() {
        return getWidget();
    }

    @Override
    public void selectAnalogClock(long itemId) {
        options.clockAnalogId = itemId;

        renderPreview(ConfigChange.ANALOG_CLOCK);
    }

    @Override
    public void selectAnalogAltClock(long itemId) {
        options.clockAnalog2Id = itemId;

        renderPreview(ConfigChange.ANALOG_CLOCK2);
    }

    @Override
    public void selectDigitalClock(long itemId) {
        options.clockDigitalId = itemId;

        // Picking a digital clock sets both digit color options back to 0.
        options.digitalClockHoursColor = 0;
        options.digitalClockMinutesColor = 0;

        renderPreview(ConfigChange.DIGITAL_CLOCK);
    }

    @Override
    public void selectDigitalAltClock(long itemId) {
        options.clockDigital2Id = itemId;

        options.digitalClockHoursColor = 0;
        options.digitalClockMinutesColor = 0;

        renderPreview(ConfigChange.DIGITAL_CLOCK2);
    }

    @Override
    public void onIconSelected(long itemId) {
        options.weatherIconSetId = itemId;

        renderPreview(ConfigChange.WEATHER_ICON);
    }

    @Override
    public void setBackgroundOpacity(int alpha) {
        options.bgOpacity = alpha;

        renderPreview(ConfigChange.BACKGROUND);
    }

    @Override
    public void onAddressSelected(AddressInfo addressInfo) {
        // Saved as JSON typed as AddressInfo, and the MISC page subtitle for the primary location
        // is refreshed before the preview.
        options.addressInfo = new Gson().toJson(addressInfo, AddressInfo.class);

        ((MiscSettingsFragment) pagerAdapter.getFragmentAt(Page.MISC.ordinal()))
                .updateLocationSubtitle(true);

        renderPreview(ConfigChange.LOCALE);
    }

    @Override
    public void onSecondaryAddressSelected(AddressInfo addressInfo) {
        // Same as onAddressSelected but for the second location, with false selecting that
        // subtitle.
        options.addressInfo2 = new Gson().toJson(addressInfo, AddressInfo.class);

        ((MiscSettingsFragment) pagerAdapter.getFragmentAt(Page.MISC.ordinal()))
                .updateLocationSubtitle(false);

        renderPreview(ConfigChange.LOCALE2);
    }

    @Override
    public void setColorFor(ColorPreferenceView colorView, String optionName) {
        // Reads the current value by reflection. The panel is cleared, then shows the palette with
        // a listener that remembers this value for a reset.
        int selectedColor = getOptionValue(optionName);

        mSidePanel.clear();
        mSidePanel.show(new ColorSwatchAdapter(this, WidgetColors.COLORS), true,
                new ColorPickerListener(this, selectedColor, optionName, colorView)
        );
    }

    @Override
    public void onClockFormatSelected(ClockFormat format) {
        // Stored as the enum ordinal, so reordering ClockFormat changes what saved options mean.
        options.digitalClockFormat = format.ordinal();

        renderPreview(ConfigChange.DIGITAL_CLOCK);
    }

    @Override
    public void selectTheme(long id) {
        // The id is an index into ColorTheme.themes, narrowed to int. The theme writes its values
        // into options before the preview redraws.
        ColorTheme.themes.get((int) id).applyTo(options);

        renderPreview(ConfigChange.THEME);
    }

    @Override
    public boolean isDigitalClockVisible() {
        return widget.isDigital();
    }

    @Override
    public boolean isDisabled() {
        return !widget.isEnabled();
    }

    @Override
    public int getOptionValue(String optionName) {
        try {
            // getField finds only public fields. Any caught failure prints a trace and yields 0,
            // which looks the same as a stored 0.
            Field field = WidgetOptions.class.getField(optionName);
            return field.getInt(options);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Class<?> getConfigClass(WidgetLayout widget) {
        // Tests the size tags in a fixed order and returns the first match, or null when none is
        // found; for example, a name containing 4x2 gives WidgetConfig4x2.
        String layout = widget.getOptions().layoutClassName;
        if (layout.contains("1x1")) {
            return WidgetConfig1x1.class;
        } else if (layout.contains("2x1")) {
            return WidgetConfig2x1.class;
        } else if (layout.contains("2x2")) {
            return WidgetConfig2x2.class;
        } else if (layout.contains("4x1")) {
            return WidgetConfig4x1.class;
        } else if (layout.contains("4x2")) {
            return WidgetConfig4x2.class;
        } else if (layout.contains("4x3")) {
            return WidgetConfig4x3.class;
        } else if (layout.contains("4x4")) {
            return WidgetConfig4x4.class;
        } else if (layout.contains("6x2")) {
            return WidgetConfig6x2.class;
        }

        return null;
    }

}
