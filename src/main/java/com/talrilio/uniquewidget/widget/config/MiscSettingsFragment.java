/*
 * Fragment with the clock format switch and the primary and secondary location rows. It reads
 * their state from the hosting activity and reports changes to it through
 * OnMiscSettingsChangedListener. onAttach sets listener and onCreateView inflates rootView before
 * setupButtons wires everything. The helper listeners in this package use both fields directly.
 * onChanged reruns setupButtons so the rows follow the host's current widget. Each location
 * subtitle is filled by an AddressSubtitleCallback when AddressRepository delivers an address.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.widget.degree.ClockFormat;

/**
 * Fragment which manages Misc settings like location and clock format
 * The parent Activity should implement OnMiscSettingsChangedListener
 * for responding to events in this fragment
 */
public class MiscSettingsFragment extends Fragment implements ConfigCallback {




    /**
     * The root view
     */
    View rootView;

    /**
     * Listener for clock type and location selection
     */
    OnMiscSettingsChangedListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A failed cast is rethrown naming the activity, so a host without the interface fails
            // when attached.
            listener = (OnMiscSettingsChangedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMiscSettingsChangedListener");
        }
    }

    @Override
    public void onChanged() {
        // Uses rootView, so it may only run after onCreateView has inflated it.
        setupButtons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_misc_settings, container, false);
        setupButtons();

        return rootView;
    }

    private void setupButtons() {
        // Clock first, then the primary row, then the secondary row; each step reads fresh values
        // from listener.
        setupDigitalClock();
        setupLocationButton(R.id.btn_location, true);
        setupLocationButton(R.id.btn_location2, false);

    }

    private void setupDigitalClock() {
        View clockFormatButton = rootView.findViewById(R.id.digital_clock_format);
        Switch mode = (Switch) rootView.findViewById(R.id.mode_switch);

        // Digital clock settings button
        clockFormatButton.setVisibility(listener.isDigitalClockVisible() ?
                View.VISIBLE : View.GONE);

        // Checked only when the stored int equals the ordinal of _24H; any other value shows
        // unchecked. On the first setup no listener is attached yet, so this does not report a
        // format. When onChanged reruns setup, the listener from the previous pass is still
        // attached and fires if the state changes.
        mode.setChecked(listener.getOptions().digitalClockFormat == ClockFormat._24H.ordinal());
        // The whole row toggles the switch, which in turn goes through the listener set on the
        // next line.
        clockFormatButton.setOnClickListener(new DigitalClockToggleListener(this, mode));
        mode.setOnCheckedChangeListener(new ClockFormatChangeListener(this));
    }

    private void setupLocationButton(int viewId, boolean isPrimary) {
        View btnLocation = rootView.findViewById(viewId);
        btnLocation.setOnClickListener(new LocationPickerClickListener(this, isPrimary));
        // check layout if it supports multi location
        if (!isPrimary) {
            if ( listener.getWidgetInfo().hasSecondLocale()) {
                btnLocation.setVisibility(View.VISIBLE);
            } else {
                btnLocation.setVisibility(View.GONE);
            }
        }
        // The subtitle is requested even when the secondary row is hidden.
        updateLocationSubtitle(isPrimary);
    }

    /**
     * Updates current location subtitle in misc settings
     */
    public void updateLocationSubtitle(boolean isPrimary) {
        int viewId ;
        if(isPrimary){
            viewId = R.id.SettingItemSubTitleTextView;
        }else{
            viewId = R.id.SettingItemSubTitleTextView2;
        }
        // instanceof is also false for a null lookup, so no address is requested when the layout
        // lacks the view.
        if (rootView.findViewById(viewId) instanceof TextView) {
            AddressCallback subtitlePainter = new AddressSubtitleCallback(this,
                    isPrimary,
                    viewId);
            AddressRepository.getInstance(getActivity()).getAddress(subtitlePainter, "");
        }


    }

    public OnMiscSettingsChangedListener getListener() {
        return listener;
    }
}
