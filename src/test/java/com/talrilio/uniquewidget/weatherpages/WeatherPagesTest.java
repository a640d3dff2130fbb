/*
 * Robolectric tests that drive MainActivity, WeatherUpdateBroadcastReceiver, UpdateService and the
 * address and weather repositories end to end, checking rendered views, saved addresses, caches,
 * notifications, toasts, alarms and sticky EventBus events. Shared helpers save addresses through
 * AddressRepository, send update broadcasts and then wait on each city's cache, launch the
 * activity, synthesize touch gestures and advance the paused main looper. setUp resets state
 * through FreshApp.reset() and writes the first-run preference before every test. tearDown cancels
 * every queued Volley request. Most tests fill the address list and caches before launching the
 * activity and then assert on what it shows.
 */
package com.talrilio.uniquewidget.weatherpages;

import com.talrilio.uniquewidget.FreshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talrilio.uniquewidget.AppController;
import com.talrilio.uniquewidget.Await;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.SettingsFragment;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.LegacyAddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherInfoCache;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherListener;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;
import com.talrilio.uniquewidget.widget.update.CurrentWeatherEvent;
import com.talrilio.uniquewidget.widget.update.MoonEvent;
import com.talrilio.uniquewidget.widget.update.UpdateService;
import com.talrilio.uniquewidget.widget.update.WeatherUpdateBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class WeatherPagesTest {
    /**
     * Shared fixture addresses. The same instances are saved, used as cache keys through
     * WeatherRepository.forAddress, and compared with equals against what AddressRepository loads
     * back.
     */
    static final AddressInfo TEHRAN = new AddressInfo("Iran", "", "Tehran", 35.69, 51.39);
    static final AddressInfo PARIS = new AddressInfo("France", "", "Paris", 48.86, 2.35);
    /**
     * The application context, used for every system service, preference file and broadcast in
     * these tests.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FreshApp.reset();
        // commit() writes synchronously, so the key is already false when any activity in the test
        // is launched.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("first_time_key", false).commit();
    }

    @After
    public void tearDown() {
        // A filter whose apply always returns true matches every queued request, so nothing queued
        // by one test can deliver into the next.
        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            public boolean apply(Request<?> r) { return true; }
        });
    }

    /**
     * Replaces the saved list with the given cities in argument order, passed as a resizable
     * ArrayList. Order matters to tests that treat the first saved city as the main one.
     */
    void save(AddressInfo... cities) {
        AddressRepository.getInstance(ctx).saveAddresses(new ArrayList<>(Arrays.asList(cities)));
    }

    List<AddressInfo> saved() {
        return AddressRepository.getInstance(ctx).loadAddresses();
    }

    /**
     * forAddress is called again on each use, so after the static cache map is cleared the next
     * call sees whatever the repository rebuilds.
     */
    WeatherInfoCache cache(AddressInfo city) {
        return WeatherRepository.forAddress(ctx, city).getCache();
    }

    /**
     * Sends an explicit intent to the update receiver, then waits, city by city, until neither the
     * cached weather nor the cached moon info reports isFake(). With no cities given it returns
     * right after sending and waits for nothing.
     */
    void broadcast(String action, AddressInfo... fetched) throws Exception {
        ctx.sendBroadcast(new Intent(ctx, WeatherUpdateBroadcastReceiver.class).setAction(action));
        for (AddressInfo city : fetched) {
            Await.until(() -> !cache(city).getWeatherInformation().isFake() && !cache(city).getMoonInformation().isFake());
        }
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views are laid out when this returns.
     */
    MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Child fragments of the pager fragment tagged "fragment". The tests use index 1 as the
     * forecast grid, 2 as the hourly list and 3 as the moon page.
     */
    static List<Fragment> pages(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("fragment").getChildFragmentManager().getFragments();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(MainActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    // an INVISIBLE view with a fill-after entrance animation is drawn
    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE || v.getAnimation() != null;
    }

    /**
     * Down time is 0 and event time is now. Coordinates are local to v, and dispatchTouchEvent
     * delivers the event synchronously down the view tree.
     */
    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Advances the paused main looper clock by ms and runs every task due in that span. Timed long
     * presses and animations only progress through this.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Horizontal drag along the row's vertical middle. It goes down at x=10, makes 12 moves at 60,
     * 100, … 500 and lifts at 500. It then idles 2 s for the dismiss animation. row is a child
     * index, so it counts visible rows.
     */
    static void swipe(ListView list, int row) {
        View v = list.getChildAt(row);
        float y = v.getTop() + v.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        for (int x = 60; x <= 500; x += 40) touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, 500, y);
        idle(2000);
    }

    /**
     * Opens the add dialog, types the query, presses search and waits until the results list is
     * visible and has at least one entry. It returns the dialog so callers can read or pick a
     * result.
     */
    AlertDialog search(MainActivity a, String query) throws Exception {
        a.findViewById(R.id.addButton).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) d.findViewById(R.id.locationSearchAutoCompleteTextView)).setText(query);
        d.findViewById(R.id.locationSearchButton).performClick();
        ListView results = (ListView) d.findViewById(R.id.locationListView);
        Await.until(() -> results.getVisibility() == View.VISIBLE && results.getCount() > 0);
        return d;
    }

    /**
     * The adapter item's toString(), e.g. "France, Paris" for the first hit on "Par".
     */
    static String result(AlertDialog d, int row) {
        ListView results = (ListView) d.findViewById(R.id.locationListView);
        return results.getAdapter().getItem(row).toString();
    }

    static void pick(AlertDialog d, int row) {
        ListView results = (ListView) d.findViewById(R.id.locationListView);
        // Builds a detached row from the adapter instead of using a laid-out child, and passes row
        // as both position and id.
        results.performItemClick(results.getAdapter().getView(row, null, results), row, row);
    }

    @Test
    public void cityPagesShowTheServersWeather() throws Exception {
        save(TEHRAN);
        // The Address bundle in the intent makes the activity open on Tehran's pages.
        MainActivity a = launch(new Intent().putExtra("Address", TEHRAN.toBundle()));
        // Returns only once Tehran's weather and moon data are real, but the views may update
        // later, hence the next wait.
        broadcast("init", TEHRAN);
        Await.until(() -> "18°".equals(text(a, R.id.temperature)));
        assertEquals("Tehran", text(a, R.id.locationTitle));
        assertEquals("Partly Cloudy", text(a, R.id.weatherState));
        assertEquals("17°", text(a, R.id.feelsLike));
        assertEquals("11.0 km/h NW", text(a, R.id.windInfo));
        assertEquals("32%", text(a, R.id.humidityInfo));
        assertEquals("10.0 km", text(a, R.id.visibilityInfo));
        assertTrue(shown(a.findViewById(R.id.temperature)));
        List<Fragment> pages = pages(a);
        // 9 forecast cells and 24 hourly entries are the counts the screen shows for the server's
        // data.
        assertEquals(9, ((GridView) pages.get(1).getView()).getAdapter().getCount());
        assertEquals(24, ((StickyListHeadersListView) pages.get(2).getView()).getAdapter().getCount());
        View moon = pages.get(3).getView();
        // Two-digit hour starting with 0, so sunrise shows a time before 10:00.
        assertTrue(text(moon, R.id.sunriseTime).matches("0\\d:\\d\\d"));
        assertTrue(Arrays.asList(a.getResources().getStringArray(R.array.moon_phase_names)).contains(text(moon, R.id.tonightMoonText)));
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) moon.findViewById(R.id.tonightMoon)).getDrawable());
        assertTrue(shown(moon.findViewById(R.id.tonightMoonLayout)));
    }

    @Test
    public void pullingDownForcesAnUpdateOfTheShownCity() throws Exception {
        save(TEHRAN);
        broadcast("init", TEHRAN);
        WeatherInfo aged = cache(TEHRAN).getWeatherInformation();
        // Ages the entry by 20 minutes (1,200,000 ms). The cache test shows such an entry is still
        // served without a fetch unless the update is forced.
        aged.setLastUpdate(System.currentTimeMillis() - 20 * 60000);
        View ptr = launch(new Intent().putExtra("Address", TEHRAN.toBundle())).findViewById(R.id.ptr_layout);
        // Press near the top and drag to half the height before release, a pull long enough to
        // trigger the refresh.
        touch(ptr, MotionEvent.ACTION_DOWN, 100, 10);
        touch(ptr, MotionEvent.ACTION_MOVE, 100, ptr.getHeight() / 2);
        touch(ptr, MotionEvent.ACTION_UP, 100, ptr.getHeight() / 2);
        // Compares references, so any new WeatherInfo object placed in the cache counts as an
        // update.
        Await.until(() -> cache(TEHRAN).getWeatherInformation() != aged);
    }

    @Test
    public void savedCitiesAreListedReorderedTrimmedAndOpened() throws Exception {
        save(TEHRAN, PARIS);
        broadcast("init", TEHRAN, PARIS);
        // The "go_locations" action opens the saved-locations list instead of the weather pages.
        MainActivity a = launch(new Intent("go_locations"));
        ListView list = (ListView) a.findViewById(R.id.locationsList);
        View row = list.getChildAt(1);
        // Child 1 is Paris because rows follow the saved order Tehran, Paris.
        assertEquals("Paris", text(row, R.id.cityName));
        assertEquals("France", text(row, R.id.countryName));
        assertEquals("7°", text(row, R.id.temperature));
        assertNotNull(((ImageView) row.findViewById(R.id.weatherState)).getDrawable());

        // 10 px inside the first row, Tehran.
        float y = list.getChildAt(0).getTop() + 10;
        touch(list, MotionEvent.ACTION_DOWN, 100, y);
        // Holds the press for 800 ms, past Android's default 500 ms long-press timeout, before
        // moving.
        idle(800);
        // Ten moves 20 ms apart, each i/6 of a row height lower. The finger ends about 1.67 rows
        // down (10/6), below the second row, so the rows swap.
        for (int i = 1; i <= 10; i++, idle(20)) touch(list, MotionEvent.ACTION_MOVE, 100, y + i * row.getHeight() / 6f);
        touch(list, MotionEvent.ACTION_UP, 100, y + row.getHeight() * 10 / 6f);
        idle(1000);
        assertEquals(Arrays.asList(PARIS, TEHRAN), saved());

        // Swiping the first row still leaves two saved cities. Swiping the second row removes
        // Tehran and leaves only Paris.
        swipe(list, 0);
        assertEquals(2, saved().size());
        swipe(list, 1);
        assertEquals(Arrays.asList(PARIS), saved());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Idling runs the fragment transaction that swaps the list for Paris's weather pages.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paris", text(a, R.id.locationTitle));
    }

    @Test
    public void aSearchedCityIsAddedOnceItsWeatherArrives() throws Exception {
        save(TEHRAN);
        MainActivity a = launch(new Intent("go_locations"));
        AlertDialog d = search(a, "Par");
        assertEquals("France, Paris", result(d, 0));
        pick(d, 0);
        assertEquals("Adding location…", ShadowToast.getTextOfLatestToast());
        // Just after picking, the city is not saved yet. It is added only when its weather
        // arrives, which the next wait observes.
        assertEquals(1, saved().size());
        Await.until(() -> saved().size() == 2);
        assertEquals(PARIS, saved().get(1));
        assertEquals("7°", text(((ListView) a.findViewById(R.id.locationsList)).getChildAt(1), R.id.temperature));
        // The first broadcast sent after adding is an "init" update.
        assertEquals("init", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void detectingTheLocationAddsTheNearestCityOrOffersTheSettings() throws Exception {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        save(TEHRAN);
        MainActivity a = launch(new Intent("go_locations"));
        a.findViewById(R.id.autoLocationButton).performClick();
        // With no location fix, the confirming button of the dialog that appears opens the system
        // location settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.6);
        fix.setLongitude(51.7);
        // A GPS fix at 32.6, 51.7 that the second attempt resolves to a city.
        shadowOf(lm).simulateLocation(fix);
        a.findViewById(R.id.autoLocationButton).performClick();
        ListView list = (ListView) a.findViewById(R.id.locationsList);
        // Waits for three child views, then checks that child 1 is the detected city, labelled
        // "Current location" in place of a country.
        Await.until(() -> list.getChildCount() == 3);
        assertEquals("Isfahan", text(list.getChildAt(1), R.id.cityName));
        assertEquals("Current location", text(list.getChildAt(1), R.id.countryName));
        assertEquals("Isfahan", saved().get(1).getCity());
    }

    @Test
    public void noDataScreenOffersLocationWifiAndManualSearch() throws Exception {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // GPS is disabled and setUp left no saved cities, so the activity opens its no-data
        // screen.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity a = c.get();
        // With the shadow's default active network, the Wi-Fi prompt stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.wifiAvailabilityLayout).getVisibility());
        a.findViewById(R.id.locationsModeSwitch).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.manualSetLocationButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.locationSearchAutoCompleteTextView));
        // Pauses and stops the first activity before the second launch under the offline setup.
        c.pause().stop();

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Arguments: detailed state, network type, subtype, available flag and state. Wi-Fi is
        // reported present but disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        a = launch(new Intent());
        // While offline, the location prompt is hidden even though GPS is still disabled.
        assertEquals(View.GONE, a.findViewById(R.id.defaultLocationLayout).getVisibility());
        a.findViewById(R.id.internetModeSwitch).performClick();
        assertTrue(wifi.isWifiEnabled());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // After GPS and a connected network return, the connectivity broadcast makes the activity
        // replace the no-data screen with the weather pager.
        ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("fragment") instanceof WeatherPagerFragment);
    }

    @Test
    public void notificationShowsTheMainCityOpensItAndGoesWhenTurnedOff() throws Exception {
        save(TEHRAN, PARIS);
        broadcast("init", TEHRAN, PARIS);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The weather notification is read under id 10 and must be ongoing.
        Notification n = shadowOf(nm).getNotification(10);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Inflates the notification's RemoteViews into a throwaway parent so its text views can be
        // read.
        View panel = n.contentView.apply(ctx, new FrameLayout(ctx));
        assertEquals("18°", text(panel, R.id.notification_temperatureText));
        assertEquals("Tehran, Iran", text(panel, R.id.notification_locationText));

        // Makes Paris the main city. The notification is read again so its tap intent reflects the
        // change.
        AddressRepository.getInstance(ctx).promoteAddress(PARIS);
        Intent tap = shadowOf(shadowOf(nm).getNotification(10).contentIntent).getSavedIntent();
        MainActivity a = launch(tap);
        assertEquals("Paris", text(a, R.id.locationTitle));

        a.showFragment(new SettingsFragment());
        shadowOf(Looper.getMainLooper()).idle();
        // Written while the settings fragment is showing. Turning the preference off removes
        // notification 10.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(a.getString(R.string.key_weather_notif_bar), false).commit();
        assertNull(shadowOf(nm).getNotification(10));
    }

    @Test
    public void updateBroadcastsFetchForTheSavedCitiesAndRepeat() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.7);
        fix.setLongitude(52.5);
        // No cities are saved, so the init broadcast resolves this fix at 29.7, 52.5 into the
        // first saved city.
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        broadcast("init");
        // broadcast("init") with no cities does not wait, so this waits on the sticky MoonEvent
        // instead.
        Await.until(() -> EventBus.getDefault().getStickyEvent(MoonEvent.class) != null);
        assertEquals("Shiraz", saved().get(0).getCity());
        assertEquals("Shiraz", EventBus.getDefault().getStickyEvent(MoonEvent.class).getDefaultInfo().getCity());

        save(TEHRAN, PARIS);
        broadcast("update_condition", TEHRAN, PARIS);
        Await.until(() -> EventBus.getDefault().getStickyEvent(CurrentWeatherEvent.class).getInfoForCity("Paris") != null);
        // The default city in the event is the first saved, Tehran, even though Paris was the last
        // to arrive.
        assertEquals("Tehran", EventBus.getDefault().getStickyEvent(CurrentWeatherEvent.class).getDefaultInfo().getCity());
        assertEquals(UpdateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The next update is scheduled about 2 hours out (7,200,000 ms), within a 60,000 ms
        // tolerance for time spent in the test.
        assertEquals(2 * 3600000, next.getTriggerAtMs() - System.currentTimeMillis(), 60000);
        // The alarm's pending intent carries the same "update_condition" action, so updates keep
        // repeating.
        assertEquals("update_condition", shadowOf(next.operation).getSavedIntent().getAction());
    }

    @Test
    public void aRebootResumesTheUpdatesOfTheSavedCitiesAtTheInterval() throws Exception {
        save(TEHRAN, PARIS);
        // After the boot broadcast, the service start it records is replayed through a real
        // UpdateService, since Robolectric only records started services.
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(UpdateService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        Await.until(() -> !cache(TEHRAN).getWeatherInformation().isFake() && !cache(PARIS).getWeatherInformation().isFake());
        WeatherInfo tehran = cache(TEHRAN).getWeatherInformation(), paris = cache(PARIS).getWeatherInformation();
        // Aging both entries by 2 hours makes them stale, so the alarm below must fetch again.
        tehran.setLastUpdate(System.currentTimeMillis() - 2 * 3600000);
        paris.setLastUpdate(System.currentTimeMillis() - 2 * 3600000);
        // Fires the first scheduled alarm whose pending intent carries "update_condition" and
        // ignores any other alarm.
        alarms.fireAlarm(alarms.getScheduledAlarms().stream()
                .filter(alarm -> "update_condition".equals(shadowOf(alarm.operation).getSavedIntent().getAction())).findFirst().get());
        Await.until(() -> cache(TEHRAN).getWeatherInformation() != tehran && cache(PARIS).getWeatherInformation() != paris);
    }

    @Test
    public void weatherComesFromTheCacheUntilStaleOrForcedAndSurvivesARestart() throws Exception {
        save(TEHRAN);
        broadcast("init", TEHRAN);
        WeatherInfo[] got = new WeatherInfo[1];
        // The listener stores each delivery in a one-element array so the lambda can write it.
        WeatherListener listener = wi -> got[0] = wi;
        WeatherInfo first = cache(TEHRAN).getWeatherInformation();
        first.setLastUpdate(System.currentTimeMillis() - 20 * 60000);
        WeatherRepository.forAddress(ctx, TEHRAN).requestWeather(listener);
        // Checked right after the call, with no wait: a 20-minute-old entry is handed back as the
        // same instance, synchronously.
        assertSame(first, got[0]);
        // Passing true forces a fetch despite the fresh cache, delivering a new instance later.
        WeatherRepository.forAddress(ctx, TEHRAN).requestWeather(listener, true);
        Await.until(() -> got[0] != first);
        WeatherInfo second = got[0];
        // At 3 hours old (10,800,000 ms) an unforced request refetches.
        second.setLastUpdate(System.currentTimeMillis() - 3 * 3600000);
        WeatherRepository.forAddress(ctx, TEHRAN).requestWeather(listener);
        Await.until(() -> got[0] != second && got[0] != null);

        // Emptying the static per-location map mimics a process restart, so the next cache()
        // rebuilds from storage. The checks show every section was persisted.
        ReflectionHelpers.setStaticField(WeatherRepository.class, "cacheByLocation", new HashMap<>());
        assertEquals("18", cache(TEHRAN).getWeatherInformation().getTemperatureCentigrade());
        assertFalse(cache(TEHRAN).getForecastInformation().isFake());
        assertFalse(cache(TEHRAN).getHourlyInformation().isFake());
        assertFalse(cache(TEHRAN).getSunInformation().isFake());
    }

    @Test
    public void aCityWithoutWeatherIsNeitherCachedNorAdded() throws Exception {
        // An address at 1, 1 that the fetch returns no weather for.
        AddressInfo nowhere = new AddressInfo("Nowhere", "", "Atlantis", 1, 1);
        save(TEHRAN);
        MainActivity a = launch(new Intent("go_locations"));
        LocationsFragment locations = (LocationsFragment) a.getSupportFragmentManager().findFragmentByTag("fragment");
        // Called directly, bypassing the search dialog.
        locations.addLocation(nowhere);
        Await.until(() -> "No weather data for this location".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, saved().size());
        assertEquals(1, locations.locations.size());
        // lastUpdate stays 0 and no shared preferences entry is written, so a failed lookup leaves
        // nothing behind.
        assertEquals(0, cache(nowhere).getWeatherInformation().getLastUpdate());
        assertFalse(ctx.getSharedPreferences("weather_cache_Nowhere__Atlantis", 0).contains("weatherInfoCache"));
    }

    @Test
    public void searchRefusesAFourthCityAndTellsNotFoundAlreadyThereAndOffline() throws Exception {
        save(TEHRAN, PARIS, new AddressInfo("Japan", "", "Tokyo", 35.68, 139.69));
        MainActivity a = launch(new Intent("go_locations"));
        a.findViewById(R.id.addButton).performClick();
        // With three saved cities the add button only shows a toast and opens no dialog.
        assertEquals("You can save up to 3 locations", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        save(TEHRAN);
        a = launch(new Intent("go_locations"));
        // A query with no matches still yields one row, holding the "No location found" text.
        assertEquals("No location found", result(search(a, "Zzz"), 0));
        pick(search(a, "Teh"), 0);
        assertEquals("This location is already added", ShadowToast.getTextOfLatestToast());
        AlertDialog d = search(a, "Par");
        // The network is cut after the search but before the pick, so the add attempt itself hits
        // the offline check.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pick(d, 0);
        Await.until(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, saved().size());
    }

    @Test
    public void sunTimesAreReadInTheCitysZone() {
        TimeZone device = TimeZone.getDefault();
        // The device zone (GMT-10) is far from Tehran (+03:30), so reading times in the wrong zone
        // would fail the checks. finally restores it for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-10:00"));
        try {
            TimeZone tehran = TimeZone.getTimeZone("GMT+0330");
            Calendar now = Calendar.getInstance(tehran);
            SunInfo day = new SunInfo(TEHRAN, time(6, 0), time(18, 0), 1);
            Calendar noon = Calendar.getInstance(tehran);
            noon.set(Calendar.HOUR_OF_DAY, 12);
            noon.set(Calendar.MINUTE, 30);
            // Day 6:00 to 18:00 and noon at 12:30 in Tehran gives 6.5 h of 12 h = 54.17 %,
            // truncated to 54.
            assertEquals(54, day.getDayPercentPassed(noon));

            MainActivity a = launch(new Intent().putExtra("Address", TEHRAN.toBundle()));
            MoonPhaseFragment moon = (MoonPhaseFragment) pages(a).get(3);
            int h = now.get(Calendar.HOUR_OF_DAY), m = now.get(Calendar.MINUTE);
            // Sunrise 2 hours ahead and sunset 1 hour ago, both in Tehran time. At 14:25 that is
            // 16:25 and 13:25.
            SunInfo night = new SunInfo(TEHRAN, time((h + 2) % 24, m), time((h + 23) % 24, m), 1);
            WeatherInfo clear = new WeatherInfo(TEHRAN, "Clear", "", "", "1", "1", "1%", "", "", "1", "1", "1", "1", "clear", "+0330", 1);
            // Forecast and hourly data are null. Only the weather, moon and sun data are needed
            // here.
            moon.onWeatherLoaded(clear, null, null, FakeData.newMoonInfo(), night);
            // Unpadded minutes. "1:59" covers a minute boundary passing between reading now and
            // rendering.
            assertTrue(text(moon.getView(), R.id.untilSunriseTimeTextView).matches("2:0|1:59"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void addressesWithoutNamesCompareUnequalInsteadOfThrowing() {
        save(TEHRAN);
        // A nameless address must make promoteAddress return false rather than throw while
        // comparing against saved names.
        assertFalse(AddressRepository.getInstance(ctx).promoteAddress(new AddressInfo(35.69, 51.39)));
        assertFalse(new LegacyAddressInfo(35.69, 51.39).equals(new LegacyAddressInfo("Iran", "", "Tehran", 35.69, 51.39)));
    }

    @Test
    public void theClockFollowsTheDevices24HourSettingAndStopsWatchingItWhenRemoved() {
        // Sets the device's 12/24-hour setting to 24 before the clock is created.
        Settings.System.putString(ctx.getContentResolver(), Settings.System.TIME_12_24, "24");
        FrameLayout content = (FrameLayout) Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        DigitalClock clock = new DigitalClock(content.getContext());
        content.addView(clock);
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        content.removeView(clock);
        // Once the clock is detached, no content observer stays registered on the system settings
        // URI.
        assertTrue(shadowOf(ctx.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    /**
     * Only hour and minute are set. Other fields keep the defaults of new Time(), which uses the
     * default zone.
     */
    static Time time(int hour, int minute) {
        Time t = new Time();
        t.hour = hour;
        t.minute = minute;
        return t;
    }
}
