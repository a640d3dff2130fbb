/*
 * Keeps an ordered list of saved addresses as JSON in the "Location" preferences, and resolves the
 * device position to the nearest bundled city. One shared instance is built from the application
 * context. getAddress returns the first saved entry, which promoteAddress can move to the front,
 * and falls back to resolveAddress when nothing is stored. A resolved address is saved only after
 * a weather request for it returns real data. AddressResolveListener handles that result and calls
 * back into saveAddress.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.theme.NetworkUtils;
import com.talrilio.uniquewidget.weatherpages.WeatherNotificationUpdater;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.LegacyAddressInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AddressRepository {

    private static final String TAG = AddressRepository.class.getSimpleName();
    private static AddressRepository instance;
    private SharedPreferences preferences;
    private Context context;

    /**
     * Lazily builds the single instance and is synchronized so two threads cannot each create one.
     * Only the application context is kept, so the instance never holds the activity or service
     * context a caller passed in.
     */
    public static synchronized AddressRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AddressRepository(context.getApplicationContext());
        }
        return instance;
    }

    private AddressRepository(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("Location", Context.MODE_PRIVATE);
    }

    /**
     * Calls back with null right away when no location is known or there is no connection.
     * Otherwise the result arrives later through AddressResolveListener, after the weather request
     * answers.
     */
    public void resolveAddress(final AddressCallback callback, String locationProvider) {
        Location location = acquireLocation(locationProvider);
        boolean isOnline = NetworkUtils.getConnectionType(context) != NetworkUtils.TYPE_NONE;

        if (location == null || !isOnline) {
            callback.onAddressInfo(null);
            return;
        }

        // The three arrays are parallel, so index i of each describes the same city. They must be
        // non-empty, and the coordinate arrays must hold a parsable number for every city name, or
        // this method throws.
        String[] cities = context.getResources().getStringArray(R.array.city_array_en);
        String[] latC = context.getResources().getStringArray(R.array.city_array_latitude);
        String[] lonC = context.getResources().getStringArray(R.array.city_array_longitude);

        // Pick the bundled city closest to the device location
        double targetLat = location.getLatitude();
        double targetLon = location.getLongitude();
        // The minimum is seeded with entry 0 so the loop has something to compare against. Ties
        // keep the lower index because the test is strictly less than: with distances 3.0, 1.5,
        // 1.5 the result is index 1.
        double minDistance = distanceBetween(Double.valueOf(latC[0]), Double.valueOf(lonC[0]), targetLat, targetLon);
        int result = 0;
        for (int i = 0; i < cities.length; i++) {
            double distance = distanceBetween(Double.valueOf(latC[i]), Double.valueOf(lonC[i]), targetLat, targetLon);
            if (distance < minDistance) {
                minDistance = distance;
                result = i;
            }
        }

        // Country and state are fixed literals; only the city name and its bundled coordinates
        // come from the arrays.
        AddressInfo addressInfo = new AddressInfo("Iran", "Iran", cities[result], Double.valueOf(latC[result]), Double.valueOf(lonC[result]));
        // The address is saved and returned only if this weather request yields real,
        // non-placeholder data.
        WeatherRepository.forAddress(context, addressInfo).requestWeather(new AddressResolveListener(this, addressInfo, callback));
    }

    /**
     * Static shortcut that returns the first saved address, or null when the list is absent or
     * empty. It never starts a location lookup.
     */
    public static AddressInfo getCurrentAddress(Context context) {
        AddressRepository addressRepository = AddressRepository.getInstance(context);
        ArrayList<AddressInfo> addressInfos = addressRepository.loadAddresses();
        if (addressInfos == null || addressInfos.isEmpty()) {
            return null;
        }
        return addressInfos.get(0);
    }

    public void getAddress(final AddressCallback callback, String locationProvider) {
        ArrayList<AddressInfo> addresses = loadAddresses();
        if (addresses == null || addresses.isEmpty()) {
            resolveAddress(callback, locationProvider);
        } else {
            callback.onAddressInfo(addresses.get(0));
        }
    }

    /**
     * Moves an address already in the saved list to the front, so getAddress and getCurrentAddress
     * return it. Matching goes through AddressInfo.equals via indexOf. Returns false without
     * saving when the list is missing or empty, or the address is not in it.
     */
    public boolean promoteAddress(AddressInfo address) {
        ArrayList<AddressInfo> addresses = loadAddresses();
        if (addresses == null || addresses.isEmpty()) {
            return false;
        }
        int index = addresses.indexOf(address);
        if (index < 0) {
            return false;
        }
        // remove returns the element, which is reinserted at index 0: for [A, B, C], promoting C
        // gives [C, A, B]. The list is written back before any notification refresh runs.
        addresses.add(0, addresses.remove(index));
        saveAddresses(addresses);
        if (AppSettings.isWeatherNotificationEnabled(context)) {
            WeatherNotificationUpdater.updateNotificationForSavedCities(context);
        }
        return true;
    }


    /**
     * The tracker registers for updates in its constructor and is stopped at once, so only the
     * last-known fix read during construction is used. A provider can be enabled while no fix is
     * cached, which gives null here.
     */
    private Location acquireLocation(String locationProvider) {
        LocationTracker locationListener = new LocationTracker(context, locationProvider);
        locationListener.stopUpdates();
        return !locationListener.isLocationAvailable() ? null : locationListener.getLastLocation();
    }

    /**
     * Appends the address unless an equal one is already stored, so resolving the same city again
     * adds no duplicate. It is synchronized so two concurrent saveAddress calls cannot load the
     * same list and drop each other's addition.
     */
    synchronized void saveAddress(AddressInfo addressInfo) {
        ArrayList<AddressInfo> addressInfoList = loadAddresses();
        if (addressInfoList == null) {
            addressInfoList = new ArrayList<>();
        }
        if (!addressInfoList.contains(addressInfo)) {
            addressInfoList.add(addressInfo);
            saveAddresses(addressInfoList);
        }
    }

    /**
     * Replaces the whole stored list with its JSON form. commit writes before returning, so a
     * following loadAddresses sees the new list.
     */
    public void saveAddresses(ArrayList<AddressInfo> addresses) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        editor.putString("LocationsList", gson.toJson(addresses));
        editor.commit();
    }

    /**
     * Returns null when nothing was ever saved, otherwise the stored list. Reading can also
     * rewrite storage, because converted old-format lists are saved back.
     */
    public ArrayList<AddressInfo> loadAddresses() {
        ArrayList<AddressInfo> addressInfoList = null;
        Type addressInfoListType = new AddressListType(this).getType();
        Gson gson = new Gson();
        String jsonListObject = preferences.getString("LocationsList", null);
        if (jsonListObject != null) {
            addressInfoList = gson.fromJson(jsonListObject, addressInfoListType);
            // Entries without a city were saved in the older format; re-read and migrate them
            if (!addressInfoList.isEmpty() && addressInfoList.get(0).getCity() == null) {
                // Only the first entry is checked, so a stored list is treated as entirely old or
                // entirely new format. After the converted list is saved, later reads skip this
                // branch.
                Type legacyAddressListType = new LegacyAddressListType(this).getType();
                ArrayList<LegacyAddressInfo> legacyAddresses = gson.fromJson(jsonListObject, legacyAddressListType);
                addressInfoList = convertAddresses(legacyAddresses);
                saveAddresses(addressInfoList);
            }
        }
        return addressInfoList;
    }

    private ArrayList<AddressInfo> convertAddresses(ArrayList<LegacyAddressInfo> list) {
        ArrayList<AddressInfo> result = new ArrayList<AddressInfo>();
        for (LegacyAddressInfo info : list) {
            result.add(info.toAddressInfo());
        }
        return result;
    }

    public void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Planar distance in degree units that ignores the earth's curvature; it is used only to rank
     * cities. Example: (35.0, 51.0) to (35.3, 51.4) gives sqrt(0.09 + 0.16) = 0.5.
     */
    private double distanceBetween(double originLat, double originLon, double destinationLat, double destinationLon) {
        return Math.sqrt((destinationLat - originLat) * (destinationLat - originLat) + (destinationLon - originLon) * (destinationLon - originLon));
    }
}
