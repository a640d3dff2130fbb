/*
 * Builds the advanced color settings screen: a background-opacity switch and seek bar, followed by
 * one ColorPreferenceView per color option, each tagged with its option id. The host activity
 * supplies every current value through colorListener, which onAttach casts, so onAttach has to run
 * before onCreateView. Color rows send clicks to ColorOptionClickListener, the switch goes to
 * OpacitySwitchListener and the seek bar to OpacitySeekBarListener, and each of them calls back
 * through colorListener. onChanged runs the same build again, and rows that already exist are left
 * as they are.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.ColorPreferenceView;

public class AdvancedColorFragment extends Fragment implements ConfigCallback  {
    ColorSettingsListener colorListener;
    private static final String TAG = AdvancedColorFragment.class.getSimpleName();
    private View rootView;

    /** Container holding the color options. */
    private LinearLayout optionList;

    /** Sets up the container activity for change notifications from settings. */
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If it doesn't, it throws an exception
        try {
            colorListener = (ColorSettingsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ColorSettingsListener");
        }
    }

    /** Creates the view to be used by this fragment. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_colorlist_advance, container, false);

        optionList = (LinearLayout) rootView.findViewById(R.id.option_list);

        addColorOptions();
        return rootView;
    }

    /**
     * Called from onCreateView and again from onChanged, so rootView and optionList must already
     * be set. The opacity controls are wired first, and then the color rows are appended to
     * optionList in the order listed.
     */
    private void addColorOptions() {
        setupOpacityControls();
        setupOpacitySeekBar();

        addColorOption("bgColor1", R.string.bg_color_1);
        addColorOption("bgColor2", R.string.bg_color_2);
        addColorOption("bgColor3", R.string.bg_color_3);
        addColorOption("txtColor1", R.string.text_color_1);
        addColorOption("txtColor2", R.string.text_color_2);
        addColorOption("wthrBatColor1", R.string.weather_battery_color_1);
        addColorOption("wthrBatColor2", R.string.weather_battery_color_2);
        addColorOption("accColor1", R.string.accent_color_1);
        addColorOption("accColor2", R.string.accent_color_2);
    }

    /**
     * The tag is also the lookup key. If a row tagged with id already exists, nothing happens, so
     * a later call does not refresh that row's shown color from colorListener.
     */
    private void addColorOption(String id, int labelRes) {

        // only add if it is not there yet, so there are no duplicates
        if (optionList.findViewWithTag(id) == null) {

            ColorPreferenceView colorOption = new ColorPreferenceView(getActivity());
            colorOption.setTitle(labelRes);
            colorOption.setTag(id);
            bindColorOption(colorOption, id);
            optionList.addView(colorOption);
        }
    }

    private void setupOpacityControls() {
        SeekBar alpha = (SeekBar) rootView.findViewById(R.id.visibility);

        Switch bgOpacitySwitch = (Switch) rootView.findViewById(R.id.switch_bg_visibility);
        // set up opacity controls
        int bgOpacity = colorListener.getOptionValue("bgOpacity");
        // A stored value of 0 means no background: the switch is off and the bar is disabled,
        // keeping its layout progress. Any other value, for example 128, turns the switch on and
        // moves the bar to 128.
        if (bgOpacity == 0) {
            bgOpacitySwitch.setChecked(false);
            alpha.setEnabled(false);
        } else {
            bgOpacitySwitch.setChecked(true);
            alpha.setEnabled(true);
            alpha.setProgress(bgOpacity);
        }

        // The listener is attached only after the initial setChecked, so loading the stored state
        // on first setup does not call setBackgroundOpacity.
        bgOpacitySwitch.setOnCheckedChangeListener(new OpacitySwitchListener(this, alpha));
    }

    private void setupOpacitySeekBar() {

        SeekBar seekBar = (SeekBar) rootView.findViewById(R.id.visibility);
        seekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
    }

    /**
     * Shows the stored color for id, and sends clicks to colorListener.setColorFor with that same
     * id.
     */
    private void bindColorOption(View view, String id) {
        ColorPreferenceView colorOption = (ColorPreferenceView) view;
        colorOption.setSelectedColor(colorListener.getOptionValue(id));
        colorOption.setOnClickListener(new ColorOptionClickListener(this, id));
    }

    @Override
    public void onChanged() {
        addColorOptions();
    }
}
