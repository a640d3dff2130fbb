/*
 * Holds the color settings page and swaps one child fragment between the simple theme list and the
 * advanced per-color editor. The stored advancedColorSelection option picks the child when the
 * view is created and also sets the switch. After that, ColorModeSwitchListener updates the option
 * and replaces the child on each toggle. The host activity must implement WidgetConfigHost.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.talrilio.uniquewidget.R;

public class ColorModeFragment extends Fragment implements ConfigCallback {
    WidgetConfigHost configHost;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If it doesn't, it throws an exception
        try {
            configHost = (WidgetConfigHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement WidgetConfigHost");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_colorlist, container, false);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft;
        ft = fm.beginTransaction();

        // populate with current
        if (configHost.getOptions().advancedColorSelection) {
            ft.replace(R.id.container, new AdvancedColorFragment());
        } else {
            ft.replace(R.id.container, new ColorThemeFragment());
        }
        ft.commit();

        Switch modeSwitch = (Switch) view.findViewById(R.id.mode_switch);
        // The checked state is set before the listener is attached, so restoring it does not
        // trigger a second replacement of the child.
        modeSwitch.setChecked(configHost.getOptions().advancedColorSelection);
        modeSwitch.setOnCheckedChangeListener(new ColorModeSwitchListener(this));

        return view;
    }

    /**
     * Empty: option changes reported by the host are not passed on to the child fragments from
     * here.
     */
    @Override
    public void onChanged() {
    }
}
