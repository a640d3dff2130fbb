/*
 * Dialog for choosing the primary or secondary location of the widget from the addresses saved in
 * AddressRepository. The isPrimary flag travels through the arguments bundle from newInstance to
 * onCreate. onCreateDialog shows the saved list with the widget's current choice preselected. When
 * nothing is saved, it instead hands the builder to an AddressCollector before the dialog is
 * created. NeutralButtonStyler runs when the dialog is shown.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.CityChoiceAdapter;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressCallback;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;

import java.util.ArrayList;

/**
 * Dialog fragment for picking location
 */
public class LocationDialogFragment extends DialogFragment {


    /**
     * Decides whether the widget's primary or secondary address is the preselected row.
     */
    boolean isPrimary;

    public static LocationDialogFragment newInstance(boolean isPrimary) {
        LocationDialogFragment fragment = new LocationDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_primary",isPrimary);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        isPrimary = args.getBoolean("is_primary");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AddressRepository repository = AddressRepository.getInstance(getActivity());
        ArrayList<AddressInfo> addresses = repository.loadAddresses();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Set custom title view
        builder.setTitle(R.string.widget_settings_location_title);

        View customTitle =
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.dialog_title_view, null);
        builder.setCustomTitle(customTitle);

        // A null list and an empty list are treated alike: both take the AddressCollector path.
        if (addresses == null || addresses.isEmpty()) {
            // Get current address
            AddressCallback collector = new AddressCollector(this, builder);
            repository.getAddress(collector, "");

        } else {
            // Show the list of saved locations
            populateLocations(builder, addresses);
        }

        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();

        // On Show dialog
        alertDialog.setOnShowListener(new NeutralButtonStyler(this, alertDialog));

        return alertDialog;
    }

    /**
     * Preselects the row equal to the widget's current address; the host activity must be a
     * WidgetConfigActivity for the cast. The index starts at 0, so with no match the first row is
     * checked. With duplicates the last match wins: for [A, B, A] with primary A, index 2 is
     * chosen.
     */
    void populateLocations(AlertDialog.Builder builder, ArrayList<AddressInfo> addresses) {
        // Find the address currently selected for this widget
        int selectedAddress = 0;
        for(int i=0; i<addresses.size(); i++){
            if((addresses.get(i).equals(((WidgetConfigActivity)getActivity()).getWidgetInfo().getPrimaryAddress()) && isPrimary)){

                selectedAddress = i;
            }
            if((addresses.get(i).equals(((WidgetConfigActivity)getActivity()).getWidgetInfo().getSecondaryAddress()) && !isPrimary)){
                selectedAddress = i;
            }

        }


        // CityChoiceAdapter shows the same list that AddressChoiceListener receives, so a clicked
        // index maps to the same AddressInfo.
        builder.setSingleChoiceItems(new CityChoiceAdapter(addresses, getActivity()),
                selectedAddress,
                new AddressChoiceListener(this, addresses));

        // Setup buttons for AlertDialog
        builder.setNeutralButton(R.string.add_location, new LocationsLauncherListener(this));
    }

}
