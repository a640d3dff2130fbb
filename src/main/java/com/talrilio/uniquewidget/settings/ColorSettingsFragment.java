/*
 * A fragment that lists the notification color options, one ColorPreferenceView per key. The
 * hosting activity must implement ColorSettingsListener: it supplies each key's current color and
 * handles taps, which ColorOptionClickListener forwards to it. onChanged reruns the option
 * building, which adds only the rows still missing for a key.
 */
package com.talrilio.uniquewidget.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.ColorPreferenceView;
import com.talrilio.uniquewidget.widget.config.ColorSettingsListener;
import com.talrilio.uniquewidget.widget.config.ConfigCallback;

public class ColorSettingsFragment extends Fragment implements ConfigCallback {

    private static final String TAG = ColorSettingsFragment.class.getSimpleName();

    ColorSettingsListener colorSettingsListener;
    private View rootView;
    private LinearLayout optionList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast is checked here, so an unsuitable host fails at attach time rather than on
            // the first tap.
            colorSettingsListener = (ColorSettingsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnColorSettingsChangedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notification_color_settings, container, false);
        optionList = (LinearLayout) rootView.findViewById(R.id.option_list);
        // This must run after optionList is set, because the rows are added into it.
        addColorOptions();
        return rootView;
    }

    private void addColorOptions() {

        // These keys must match the ones NotificationCustomizationActivity handles in
        // getOptionValue and setColorForKey.
        addColorOption("bg_color", R.string.notif_bg_color);
        addColorOption("text_color", R.string.notif_text_color);
        addColorOption("icon_color", R.string.notif_icon_color);
    }

    private void addColorOption(String key, int titleId) {

        // Each row is tagged with its key, so an existing row is left as it is; repeated calls add
        // no duplicates and do not rebind existing rows.
        View optionView = optionList.findViewWithTag(key);
        if (optionView == null) {
            ColorPreferenceView view = new ColorPreferenceView(getActivity());

            view.setTitle(titleId);
            view.setTag(key);
            bindColorOption(view, key);
            optionList.addView(view);
        }
    }

    private void bindColorOption(View optionView, String key) {
        ((ColorPreferenceView) optionView).setSelectedColor(colorSettingsListener.getOptionValue(key));
        optionView.setOnClickListener(new ColorOptionClickListener(this, key));
    }

    @Override
    public void onChanged() {
        addColorOptions();
    }
}
