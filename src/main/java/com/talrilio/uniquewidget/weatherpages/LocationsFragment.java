/*
 * Screen that lists the saved weather locations and lets the user add one by search or by location
 * detection, with drag-and-drop, swipe-to-dismiss, click and long-click listeners on the list.
 * Rows are built in onCreateView from the addresses saved in AddressRepository and each address's
 * cached weather. Adding is asynchronous: a search or detection yields an AddressInfo,
 * addLocationOrReplace requests its weather, and AddLocationCallback appends the row, calls
 * refreshAdapters and saveLocations once the reply arrives. onStop persists the list and refreshes
 * the notification when the first city changed.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weathermodule.weather.LocationAutocomplete;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;
import com.talrilio.uniquewidget.widget.update.WeatherUpdateBroadcastReceiver;

import java.util.ArrayList;

public class LocationsFragment extends BaseMainFragment {

    protected static final String TAG = LocationsFragment.class.getSimpleName();
    DynamicListView locationsList;
    LocationsAdapter locationsAdapter;
    /**
     * Backing list handed to LocationsAdapter; other classes of the package add to it or change
     * selection, then call refreshAdapters.
     */
    ArrayList<LocationEntry> locations;
    /**
     * Kept so onStop can dismiss it if still showing; each showSearchDialog call replaces it.
     */
    AlertDialog searchDialog;
    /**
     * Wraps locationsAdapter to animate rows in; it is the adapter set on the list, so both must
     * be notified of changes.
     */
    private com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter animationAdapter;
    /**
     * City of the first saved address when the view was built. onStop() compares against it to detect a
     * change of main city.
     */
    private String currentCity;
    /**
     * One listener shared by the toolbar add button and the list footer, so both apply the
     * three-location limit.
     */
    private View.OnClickListener addClickListener = new AddClickListener(this);
    private View rootView;


    /**
     * Stores actionKey under "action_key"; onCreateView opens the search dialog when it equals
     * "action_show_search_dialog".
     */
    public static Fragment newInstance(String actionKey) {
        LocationsFragment fragment = new LocationsFragment();

        Bundle args = new Bundle();
        args.putString("action_key", actionKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_locations, container, false);


        Toolbar toolbarlocations = (Toolbar) inflater.inflate(R.layout.actionbar_view_locations, null);
        View autoLocationFindButton = toolbarlocations.findViewById(R.id.autoLocationButton);
        View addButton = toolbarlocations.findViewById(R.id.addButton);
        autoLocationFindButton.setOnClickListener(new DetectLocationClickListener(this));
        addButton.setOnClickListener(addClickListener);
        attachToolbar(toolbarlocations);

        // init listView
        locationsList = (DynamicListView) rootView.findViewById(R.id.locationsList);

        Bundle bundle = getArguments();
        // The dialog may open here, before the list and adapters below exist; showSearchDialog
        // only needs the activity.
        if (bundle != null && bundle.containsKey("action_key")
                && ("action_show_search_dialog".equals(bundle.getString("action_key"))))
            showSearchDialog();

        // set up list callbacks
        locationsList.enableDragAndDrop();
        locationsList.enableSwipeToDismiss(new DismissCallback(this));
        locationsList.setOnItemLongClickListener(new ItemLongClickListener(this));
        locationsList.setOnItemMovedListener(new ItemMovedListener(this));
        locationsList.setOnItemClickListener(new ItemClickListener(this));

        // set listFooter
        addListFooter(inflater);

        // Created fresh on each onCreateView, so rows are rebuilt from storage rather than kept
        // from an earlier view.
        locations = new ArrayList<>();
        locationsAdapter = new LocationsAdapter(this, getActivity(), locations);
        animationAdapter = new com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter(locationsAdapter);
        animationAdapter.setAbsListView(locationsList);
        locationsList.setAdapter(animationAdapter);


        // Rows follow the stored address order; weather values are read from each address's
        // weather cache.
        ArrayList<AddressInfo> addresses = AddressRepository.getInstance(getActivity()).loadAddresses();
        if (addresses != null && !addresses.isEmpty()) {
            // Left unchanged when no address is saved.
            currentCity = addresses.get(0).getCity();
            for (AddressInfo addr : addresses) {
                LocationEntry entry = new LocationEntry(this);
                entry.addressInfo = addr;
                WeatherInfo weatherInfo = WeatherRepository.forAddress(getActivity(), addr).getCache().getWeatherInformation();
                // The row shows the cached temperature text and weather icon.
                entry.temperature = String.valueOf(weatherInfo.getTemperature(getActivity()));
                entry.iconName = weatherInfo.getIconName();
                this.locations.add(entry);
            }
        }

        refreshAdapters();

        return rootView;
    }

    private void addListFooter(LayoutInflater inflater) {

        // Adds the footer only when the list has none, so a repeated call does not stack footers;
        // the dismiss predicate is set inside the same guard.
        if (locationsList.getFooterViewsCount() == 0) {
            View footer = inflater.inflate(R.layout.fragment_locations_listview_footer, locationsList, false);
            View addButton = footer.findViewById(R.id.addItemLayout);
            addButton.setOnClickListener(addClickListener);

            View mTextView = footer.findViewById(R.id.helpTexts);
            mTextView.setOnClickListener(null);

            locationsList.addFooterView(footer);
            locationsList.setDismissableManager(new CanDismissPredicate(this));
        }
    }

    /**
     * Builds a new dialog on every call and stores it in searchDialog, replacing any earlier
     * reference.
     */
    final void showSearchDialog() {

        View searchView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_locations_search_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(searchView);

        View mTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_locations_search_title, null);
        builder.setCustomTitle(mTitleView);

        searchDialog = builder.create();
        searchDialog.show();

        final AutoCompleteTextView locationSearchEditText = (AutoCompleteTextView) searchView.findViewById(R.id.locationSearchAutoCompleteTextView);
        ImageButton locationSearchButton = (ImageButton) searchView.findViewById(R.id.locationSearchButton);
        final ListView locationListView = (ListView) searchView.findViewById(R.id.locationListView);
        final ProgressBar progressLoading = (ProgressBar) searchView.findViewById(R.id.progressLoading);

        // Hidden until a search answer arrives; SearchResultsHandler makes it visible.
        locationListView.setVisibility(View.GONE);


        // The keyboard action and the search button each get a listener holding the dialog's
        // field, result list and progress bar.
        locationSearchEditText.setOnEditorActionListener(new SearchEditorActionListener(this, locationSearchEditText, locationListView, progressLoading));
        locationSearchButton.setOnClickListener(new SearchClickListener(this, locationSearchEditText, locationListView, progressLoading));
    }

    /**
     * Hides the keyboard and shows the spinner, then starts an autocomplete query for the typed
     * text; the LocationAutocomplete object is not kept, and the answer arrives at
     * SearchResultsHandler, which also gets the dialog so a picked row can close it.
     */
    void performSearch(AlertDialog searchDialog, AutoCompleteTextView locationSearchEditText, ListView locationListView, ProgressBar progressLoading) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(locationSearchEditText.getWindowToken(), 0);
        progressLoading.setVisibility(View.VISIBLE);
        new LocationAutocomplete(locationSearchEditText.getText().toString(),
                new SearchResultsHandler(this, progressLoading, locationListView, searchDialog, locationSearchEditText));
    }


    /**
     * Replaces the list's adapter with a single not-found row; callers clear the item click
     * listener so that row can't be picked.
     */
    void showNoResults(ListView locationListView) {
        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.locationSearchNothingFound));
        locationListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, names));
    }

    void addLocation(AddressInfo addr) {
        // Adds without touching the current selection; the new entry starts deselected.
        addLocationOrReplace(addr, false);
    }

    /**
     * Rejects an address already in the list with a toast; otherwise requests its weather, and
     * AddLocationCallback adds the row only if the reply has data.
     */
    void addLocationOrReplace(AddressInfo addr, boolean replaceExisting) {
        // check whether the address is already added or not.
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).addressInfo.equals(addr)) {
                Toast.makeText(getActivity(), R.string.location_exists, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // add new location
        Toast.makeText(getActivity(), R.string.adding_location, Toast.LENGTH_SHORT).show();
        // Returns before the row exists, so callers can't rely on the list having changed yet.
        WeatherRepository.forAddress(getActivity(), addr).requestWeather(new AddLocationCallback(this, addr, replaceExisting));
    }


    final void requestWeatherUpdate() {
        // Explicit broadcast to WeatherUpdateBroadcastReceiver with the action "init".
        getActivity().sendBroadcast(new Intent(getActivity(), WeatherUpdateBroadcastReceiver.class).setAction("init"));
    }

    final void detectLocation() {
        Toast.makeText(getActivity(), R.string.find_location, Toast.LENGTH_SHORT).show();
        // The found address, or null, is delivered to LocationResultHandler.
        AddressRepository.getInstance(getActivity()).resolveAddress(new LocationResultHandler(this), "Both gps and wifi");
    }

    final void refreshAdapters() {
        // Both are notified because the list shows the animation wrapper, not locationsAdapter
        // itself.
        locationsAdapter.notifyDataSetChanged();
        animationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Saved before the addresses are read back below, so the comparison uses the list as it is
        // now.
        saveLocations();
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }

        ArrayList<AddressInfo> addresses = AddressRepository.getInstance(getActivity()).loadAddresses();
        if (addresses != null && !addresses.isEmpty()) {
            String main = addresses.get(0).getCity();
            // TextUtils.equals accepts nulls; e.g. Paris was first when the view was built and
            // Berlin was dragged to the top, so Paris and Berlin differ and the notification is
            // rebuilt if enabled.
            if (!TextUtils.equals(currentCity, main) && AppSettings.isWeatherNotificationEnabled(getActivity())) {
                // first city changed
                WeatherNotificationUpdater.updateNotificationForSavedCities(getActivity());
            }
        }


    }

    /**
     * Persists addresses in the adapter's order, so the first row becomes the main city. Nothing
     * is saved when getActivity() returns null.
     */
    final void saveLocations() {
        // One address per adapter row, in adapter order; an empty adapter gives an empty list.
        ArrayList<AddressInfo> addresses = new ArrayList<>();

        for (LocationEntry entry : locationsAdapter.getLocations()) {
            addresses.add(entry.addressInfo);
        }
        // The cast requires the host to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            AddressRepository.getInstance(getActivity()).saveAddresses(addresses);
        }
    }

}
