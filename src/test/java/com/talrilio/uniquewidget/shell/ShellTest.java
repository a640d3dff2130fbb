/*
 * Drives the app end to end inside Robolectric. Each test launches an activity with an intent,
 * clicks views and idles the main looper. It then checks which fragment fills content_frame, which
 * activity or service started, what went into preferences and which notifications were posted. The
 * setup before each test gives every test the same state: app reset, back-press timer cleared,
 * first run marked done, Tehran and Paris saved as addresses, and a sticky battery broadcast at 80
 * of 100. Private helpers wrap the repeated steps, such as placing a widget, tapping a widget
 * dialog button, choosing a settings item and delivering a push message.
 */
package com.talrilio.uniquewidget.shell;

import com.talrilio.uniquewidget.FreshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.SwipeUndoAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoCallback;
import com.talrilio.uniquewidget.AppController;
import com.talrilio.uniquewidget.Await;
import com.talrilio.uniquewidget.AppWidgetProvider2x2;
import com.talrilio.uniquewidget.AppWidgetProvider4x1;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.MyWidgetsFragment;
import com.talrilio.uniquewidget.OnWidgetClickedActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.battery.BatteryPagerFragment;
import com.talrilio.uniquewidget.help.HelpFragment;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.preferences.WidgetPreferences;
import com.talrilio.uniquewidget.pushnotification.GcmIntentService;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.settings.DistanceUnit;
import com.talrilio.uniquewidget.settings.NotificationCustomizationActivity;
import com.talrilio.uniquewidget.settings.NotificationOptions;
import com.talrilio.uniquewidget.settings.SettingsFragment;
import com.talrilio.uniquewidget.settings.TemperatureUnit;
import com.talrilio.uniquewidget.store.DownloadedThemesFragment;
import com.talrilio.uniquewidget.store.StoreFragment;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weatherpages.LocationsFragment;
import com.talrilio.uniquewidget.weatherpages.WeatherPagerFragment;
import com.talrilio.uniquewidget.widget.config.WidgetConfig2x2;
import com.talrilio.uniquewidget.widget.config.WidgetConfig4x1;
import com.talrilio.uniquewidget.widget.update.CurrentWeatherEvent;
import com.talrilio.uniquewidget.widget.update.ForecastEvent;
import com.talrilio.uniquewidget.widget.update.SunEvent;
import com.talrilio.uniquewidget.widget.update.UpdateService;
import com.talrilio.uniquewidget.widget.update.WeatherEvent;
import com.talrilio.uniquewidget.widget.update.WeatherUpdateBroadcastReceiver;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Tehran is first in the saved list, so tests that end on Paris show that a choice away from
     * the first entry took effect.
     */
    private static final AddressInfo TEHRAN = new AddressInfo("Iran", "Tehran", "Tehran", 35.69, 51.42, "+0330");
    private static final AddressInfo PARIS = new AddressInfo("France", "Paris", "Paris", 48.86, 2.35, "+0100");
    /**
     * launch() passes this intent to buildActivity together with MainActivity, so only its action
     * and category matter.
     */
    private static final Intent MAIN = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void notFirstRunWithTwoCities() throws Exception {
        FreshApp.reset();
        // lastBackPressTime is static (it is set with a null target). Without this reset, a value
        // left by an earlier test would carry into this one and change how the first back press
        // behaves.
        Field lastBack = MainActivity.class.getDeclaredField("lastBackPressTime");
        lastBack.setAccessible(true);
        lastBack.setLong(null, 0);
        // Marks the first run as done so the normal screens open. Tests that need the help pages
        // set the flag back to true themselves.
        prefs.edit().putBoolean("first_time_key", false).commit();
        AddressRepository.getInstance(app).saveAddresses(new ArrayList<>(Arrays.asList(TEHRAN, PARIS)));
        // A sticky broadcast is still delivered to anyone who registers for battery changes later,
        // so the 80 of 100 level is ready for every screen.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void launcherDrawerOpensEachScreenAndBackTwiceWithinThreeSecondsExits() throws Exception {
        MainActivity a = launch(MAIN);
        assertTrue(a.getApplication() instanceof AppController);
        ListView drawer = (ListView) a.findViewById(R.id.left_drawer);
        // Row 2 of the drawer is Weather, which holds its own city rows. The view with id 1 in it
        // is the Paris row, as the later click confirms. Its parent is the group of weather rows.
        View paris = drawer.getChildAt(2).findViewById(1);
        ViewGroup weatherRows = (ViewGroup) paris.getParent();
        assertEquals("[Tehran, Paris, Manage locations]", Arrays.toString(titles(weatherRows)));
        // The third weather row, Manage locations, opens LocationsFragment.
        weatherRows.getChildAt(2).performClick();
        idle();
        assertTrue(shown(a) instanceof LocationsFragment);
        paris.performClick();
        idle();
        assertEquals("Paris", AddressInfo.fromBundle(shown(a).getArguments().getBundle("address")).getCity());
        // Each index matches a drawer position. The Weather slot is null and skipped because it
        // was already exercised through its city rows.
        Class<?>[] screens = {StoreFragment.class, BatteryPagerFragment.class, null, MyWidgetsFragment.class,
                SettingsFragment.class, HelpFragment.class};
        assertEquals("[Theme store, Battery, Weather, My widgets, Settings, Help]", Arrays.toString(titles(drawer)));
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            drawer.getChildAt(i).performClick();
            idle();
            assertEquals(screens[i], shown(a).getClass());
            assertFalse(a.isDrawerOpen());
            // The store shows a progress wheel while it loads. Waiting for the wheel to go stops
            // that loading from running into the next clicks.
            if (i == 0) Await.until(() -> a.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        }
        // The first press starts the exit window. After 3.1 s that window has expired, so the
        // second press counts as a new first press: it only shows the exit toast and leaves the
        // activity running. The third press comes right after and finishes the activity.
        a.onBackPressed();
        Thread.sleep(3100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(app.getString(R.string.exitMessage), ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void intentsRouteToTheirScreensAndFirstRunShowsHelpWhateverTheIntent() {
        // Each launch builds a fresh MainActivity. The action string picks the screen, and
        // go_my_downloads works either as the action or as an "action" extra.
        assertEquals(StoreFragment.class, shown(launch(new Intent("go_store"))).getClass());
        assertEquals(DownloadedThemesFragment.class, shown(launch(new Intent("go_my_downloads"))).getClass());
        assertEquals(DownloadedThemesFragment.class,
                shown(launch(new Intent().putExtra("action", "go_my_downloads"))).getClass());
        assertEquals(BatteryPagerFragment.class, shown(launch(new Intent("go_battery"))).getClass());
        assertEquals(LocationsFragment.class, shown(launch(new Intent("go_locations"))).getClass());
        // An "Address" bundle extra opens the weather page for that city, and the city is passed
        // on in the fragment's "address" argument.
        Fragment weather = shown(launch(new Intent().putExtra("Address", PARIS.toBundle())));
        assertEquals("Paris", AddressInfo.fromBundle(weather.getArguments().getBundle("address")).getCity());
        // With first_time_key true, help is shown even for a go_store intent, and the flag is
        // cleared once help is shown.
        prefs.edit().putBoolean("first_time_key", true).commit();
        MainActivity first = Robolectric.buildActivity(MainActivity.class, new Intent("go_store")).setup().get();
        idle();
        assertTrue(shown(first) instanceof HelpFragment);
        assertFalse(prefs.getBoolean("first_time_key", true));
    }

    @Test
    public void helpPagesEndInTheWeatherBySkipOrByTappingTheLastPage() {
        prefs.edit().putBoolean("first_time_key", true).commit();
        MainActivity a = launch(MAIN);
        a.findViewById(R.id.helpSkipTextView).performClick();
        idle();
        assertTrue(shown(a) instanceof WeatherPagerFragment);
        // Shows help again to test the other exit path, which is tapping the last page.
        a.showFragment(new HelpFragment());
        idle();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // There are seven pages. Their indicator dots are tagged "0" to "6", and only the current
        // page's dot uses the selected drawable.
        assertEquals(7, pager.getAdapter().getCount());
        pager.setCurrentItem(6);
        idle();
        View dots = a.findViewById(R.id.indicator_container);
        assertEquals(R.drawable.img_intro_circle_selected, shadowOf(dots.findViewWithTag("6").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.img_intro_circle, shadowOf(dots.findViewWithTag("0").getBackground()).getCreatedFromResId());
        // Clicks every pager child that has a click listener instead of picking one by position,
        // because the pager can keep neighbouring pages as children as well.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        }
        idle();
        assertTrue(shown(a) instanceof WeatherPagerFragment);
    }

    @Test
    public void myWidgetsShowsARowPerPlacedWidgetThatOpensItsConfiguration() {
        MainActivity a = launch(MAIN);
        View screen = openMyWidgets(a);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_widget_msg).getVisibility());
        // Widget 21 is bound to the 2x2 provider with a Widget2x2a layout and no address of its
        // own. Its row still shows Tehran, Iran.
        place(21, AppWidgetProvider2x2.class, "Widget2x2a", null);
        // The screen is reopened so the list is built again with the new widget.
        screen = openMyWidgets(a);
        assertEquals(View.GONE, screen.findViewById(R.id.no_widget_msg).getVisibility());
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.widgets_list);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("[2x2, Analog clock and weather, Tehran, Iran]", Arrays.toString(titles((ViewGroup) row)));
        assertEquals(R.drawable.aclock_weather,
                shadowOf(((ImageView) row.findViewById(R.id.widget_icon)).getDrawable()).getCreatedFromResId());
        row.performClick();
        // Tapping a row starts the config activity for that widget's size, with the widget id in
        // EXTRA_APPWIDGET_ID.
        Intent config = shadowOf(a).getNextStartedActivity();
        assertEquals(WidgetConfig2x2.class.getName(), config.getComponent().getClassName());
        assertEquals(21, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        a.findViewById(R.id.btn_help).performClick();
        idle();
        assertTrue(shown(a) instanceof HelpFragment);
    }

    @Test
    public void widgetTapDialogButtonsOpenWeatherBatteryAlarmAndWidgetSettings() {
        // Widget 31 stores Paris as JSON. Each tapDialog call builds a fresh dialog activity and
        // returns the intent that one button started.
        place(31, AppWidgetProvider4x1.class, "Widget4x1e", new Gson().toJson(PARIS));
        Intent weather = tapDialog(31, R.id.btn_weather);
        assertEquals(MainActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("Paris", AddressInfo.fromBundle(weather.getBundleExtra("Address")).getCity());
        // The whole flags value is compared, so the intent must carry NEW_TASK and CLEAR_TASK and
        // no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, weather.getFlags());
        assertEquals("go_battery", tapDialog(31, R.id.btn_battery_info).getAction());
        assertEquals(AlarmClock.ACTION_SET_ALARM, tapDialog(31, R.id.btn_set_alarm).getAction());
        Intent config = tapDialog(31, R.id.btn_widget_settings);
        assertEquals(WidgetConfig4x1.class.getName(), config.getComponent().getClassName());
        assertEquals(31, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    }

    @Test
    public void settingsChangedOnTheScreenTakeEffect() throws Exception {
        MainActivity a = launch(MAIN);
        ((ListView) a.findViewById(R.id.left_drawer)).getChildAt(4).performClick();
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the services started earlier, so the next one read is the one started by this
        // choice.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // choose(a, row, item) taps a settings row, then an item in the dialog it opens. Row 1
        // with item 1 starts UpdateService.
        choose(a, 1, 1);
        assertEquals(UpdateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Row 0 with item 0 sets the update interval that the alarm and summary checks below
        // depend on.
        ListView list = choose(a, 0, 0);
        // Waits until current weather, forecast and sun events are present for both cities, so the
        // update run has finished before the alarm is read.
        Await.until(ShellTest::weatherArrived);
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm must fall 1,800,000 ms (30 minutes) from now, within 10 s to allow for the
        // time the run took.
        assertEquals(30 * 60000L, alarms.peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis(), 10000);
        assertEquals("Every 30 minutes", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.summary)).getText().toString());
        // Three choices are made, then four stored formats are checked.
        choose(a, 2, 1);
        choose(a, 3, 1);
        choose(a, 4, 1);
        assertEquals(TemperatureUnit.FAHRENHEIT, AppSettings.getTemperatureUnit(app));
        assertEquals(DistanceUnit.MILE, AppSettings.getSpeedUnit(app));
        assertEquals("hh:mm aa", AppSettings.getClockFormat(app));
        assertEquals("dd/MM EEEE", AppSettings.getDateWithWeekdayPattern(app));
        // Row 6 with item 1 picks the second saved city, Paris, as the current address.
        choose(a, 6, 1);
        assertEquals("Paris", AddressRepository.getCurrentAddress(app).getCity());
        choose(a, 7, 1);
        // The fallback of 1 in getLong makes this assertion fail if nothing was written.
        assertEquals(2, prefs.getLong("weather_pages_icon_set_id", 1));
        // An item of -1 taps the row without answering a dialog. The returned list is used for the
        // direct click on row 9 below.
        list = choose(a, 8, -1);
        // Notification 10 stays absent through row 8, row 1 with item 0, and accepting the
        // customization screen.
        assertNull(shadowOf(nm).getNotification(10));
        choose(a, 1, 0);
        assertNull(shadowOf(nm).getNotification(10));
        // Row 9 is clicked directly because it starts an activity, not a dialog.
        list.performItemClick(list.getAdapter().getView(9, null, list), 9, 9);
        Intent look = shadowOf(a).getNextStartedActivity();
        assertEquals(NotificationCustomizationActivity.class.getName(), look.getComponent().getClassName());
        Robolectric.buildActivity(NotificationCustomizationActivity.class, look).setup().get().findViewById(R.id.accept_changes).performClick();
        assertNull(shadowOf(nm).getNotification(10));
        // Keeps the current fragment and drawer adapter so the check after the language switch can
        // show that both were replaced.
        Fragment before = shown(a);
        Object drawer = a.drawerAdapter;
        // Row 5 with item 1 switches to Persian ("fa"), which makes the layout right to left.
        choose(a, 5, 1);
        assertTrue(DeviceUtils.isRtl());
        assertEquals("fa", a.getResources().getConfiguration().locale.getLanguage());
        assertTrue(shown(a) instanceof SettingsFragment && shown(a) != before && a.drawerAdapter != drawer);
        // The assertion shows that AppController's configuration handler puts back the language
        // chosen in settings, overriding this setLanguage call.
        DeviceUtils.setLanguage("en", app);
        ((AppController) app).onConfigurationChanged(new Configuration());
        assertEquals("fa", app.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void notificationLookPreviewsTheChosenColourAndIconsAndAcceptSavesAndRefreshesIt() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending update_condition to the receiver posts notification 10. The test waits for it
        // before opening the customization screen.
        app.sendBroadcast(new Intent(app, WeatherUpdateBroadcastReceiver.class).setAction("update_condition"));
        Await.until(() -> shadowOf(nm).getNotification(10) != null);
        NotificationCustomizationActivity a = Robolectric.buildActivity(NotificationCustomizationActivity.class).setup().get();
        idle();
        ListView icons = (ListView) a.findViewById(android.R.id.list);
        // Chooses the second icon set in the list.
        icons.performItemClick(icons.getChildAt(1), 1, icons.getAdapter().getItemId(1));
        // The option tagged "bg_color" opens the side panel. Its first child is a colour grid, and
        // its second child restores notification_green.
        a.findViewById(R.id.option_list).findViewWithTag("bg_color").performClick();
        View panel = a.findViewById(R.id.side_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        android.widget.GridView grid = (android.widget.GridView) ((ViewGroup) panel).getChildAt(0);
        // Grid item 0 previews as 0xFFF44336. previewColour reads this from the background of the
        // layout inside preview_frame.
        grid.performItemClick(null, 0, 0);
        assertEquals(0xFFF44336, previewColour(a));
        ((ViewGroup) panel).getChildAt(1).performClick();
        assertEquals(app.getResources().getColor(R.color.notification_green), previewColour(a));
        // Item 10 is the one selected when accept is tapped, and it is saved as 0xFF2196F3.
        grid.performItemClick(null, 10, 10);
        a.findViewById(R.id.accept_changes).performClick();
        NotificationOptions saved = NotificationOptions.load(app);
        assertEquals(0xFF2196F3, saved.bgColor);
        assertEquals(icons.getAdapter().getItemId(1), saved.iconId);
        assertTrue(a.isFinishing());
        // Inflates the posted notification's RemoteViews to show that the colour reached the live
        // notification, not only the saved options.
        View shown = shadowOf(nm).getNotification(10).contentView.apply(app, null).findViewById(R.id.notificationLayout);
        assertEquals(0xFF2196F3, ((ColorDrawable) shown.getBackground()).getColor());
    }

    @Test
    public void pushMessageReachesTheServiceThroughTheReceiverAndShowsANotification() {
        // A message with no type posts notification 1, titled UniqueWidget, whose text prints the
        // whole extras Bundle. Its content intent opens MainActivity.
        Notification n = push(new Intent().putExtra("message", "hello"));
        assertEquals("UniqueWidget", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).startsWith("Received: Bundle["));
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).contains("message=hello"));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessageTypesPickTheirTextAndUnknownTypesShowNothing() {
        assertTrue(text(push(new Intent().putExtra("message_type", "send_error"))).startsWith("Send error: "));
        assertTrue(text(push(new Intent().putExtra("message_type", "deleted_messages"))).startsWith("Deleted messages on server: "));
        // An unrecognised message type posts nothing under id 1.
        assertNull(push(new Intent().putExtra("message_type", "other")));
    }

    @Test
    public void offlineTheStoreItemOnlyWarnsAndBackFromMyDownloadsStillExits() {
        // When online, back from My downloads goes to the store.
        MainActivity a = launch(new Intent("go_my_downloads"));
        a.onBackPressed();
        idle();
        assertTrue(shown(a) instanceof StoreFragment);
        MainActivity off = launch(new Intent("go_my_downloads"));
        // A null active network makes the device look offline. Tapping the store row then only
        // shows the no-connection toast and leaves My downloads on screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ListView) off.findViewById(R.id.left_drawer)).getChildAt(0).performClick();
        idle();
        assertEquals(app.getString(R.string.store_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(off) instanceof DownloadedThemesFragment);
        // Offline, two quick presses finish the activity straight from My downloads, instead of
        // moving to the store first.
        off.onBackPressed();
        off.onBackPressed();
        assertTrue(off.isFinishing());
    }

    @Test
    public void myWidgetsSkipsWidgetsNotConfiguredYet() {
        // A null layout stands for a widget that is bound but not configured. It must not get a
        // row, so the no-widget message stays visible.
        place(41, AppWidgetProvider2x2.class, null, null);
        View screen = openMyWidgets(launch(MAIN));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.widgets_list)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_widget_msg).getVisibility());
    }

    @Test
    public void storedSettingsParseWithTheirFallbacks() {
        // An interval is a number plus a unit. 30M and 0.5H both give 1,800,000 ms and 2H gives
        // 7,200,000. The unknown unit D falls back to 3,600,000 ms, which is one hour.
        String[][] intervals = {{"30M", "1800000"}, {"0.5H", "1800000"}, {"2H", "7200000"}, {"2D", "3600000"}};
        for (String[] i : intervals) {
            prefs.edit().putString(app.getString(R.string.key_update_interval), i[0]).commit();
            assertEquals(Long.parseLong(i[1]), AppSettings.getUpdateIntervalMillis(app));
        }
        // Each unknown value falls back: temperature K to Celsius, speed X to km, clock X to
        // "kk:mm", and date YY/MM/DD to the two patterns checked below.
        prefs.edit().putString(app.getString(R.string.key_temp_unit), "K").putString(app.getString(R.string.key_speed_unit), "X")
                .putString(app.getString(R.string.key_clock_format), "X").putString(app.getString(R.string.key_date_format), "YY/MM/DD").commit();
        assertEquals(TemperatureUnit.CELSIUS, AppSettings.getTemperatureUnit(app));
        assertEquals(DistanceUnit.KM, AppSettings.getSpeedUnit(app));
        assertEquals("kk:mm", AppSettings.getClockFormat(app));
        assertEquals("MMMM dd", AppSettings.getDayMonthPattern(app));
        assertEquals("MM/dd EEEE", AppSettings.getDateWithWeekdayPattern(app));
    }

    @Test
    public void aSwipedRowShowsItsUndoViewInPlaceOfTheRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(host);
        final int[] undoShownAt = {-1};
        UndoCallback callback = new UndoCallback() {
            public View getPrimaryView(View row) { return row.findViewById(android.R.id.text1); }
            public View getUndoView(View row) { return row.findViewById(android.R.id.text2); }
            public void onUndoShown(View row, int position) { undoShownAt[0] = position; }
            public void onUndo(View row, int position) { }
            public void onDismiss(View row, int position) { }
            public void onDismiss(ViewGroup listView, int[] positions) { }
        };
        SwipeUndoAdapter adapter = new SwipeUndoAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_2, android.R.id.text1,
                new String[]{"Tehran", "Paris"}), callback) { };
        // Links the adapter to the list. The list's touch listener, read below, is what carries
        // out the swipe.
        adapter.setAbsListView(list);
        list.setAdapter(adapter);
        host.setContentView(list);
        idle();
        View row = list.getChildAt(0);
        View.OnTouchListener swipe = shadowOf(list).getOnTouchListener();
        float y = row.getHeight() / 2f;
        // Down at x 10, moves to 100 and 250, then up at 250: a 240-pixel swipe to the right
        // across the middle of the row. step[1] is both the x position and the event time, so the
        // times rise with the movement.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_UP, 250}}) {
            swipe.onTouch(list, MotionEvent.obtain(0, step[1], step[0], step[1], y, 0));
        }
        // Moves the main looper on by one second so delayed work started by the swipe runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, undoShownAt[0]);
        View undo = list.getChildAt(0).findViewById(android.R.id.text2);
        assertEquals(View.VISIBLE, undo.getVisibility());
        // The undo view takes the row's place, and both keep a nonzero height instead of
        // collapsing.
        assertTrue(undo.getHeight() > 0 && list.getChildAt(0).getHeight() > 0);
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The idle afterwards
     * finishes any fragment work posted during startup.
     */
    private MainActivity launch(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the fragment in content_frame, which every screen check reads. It is null if nothing
     * is shown there.
     */
    private static Fragment shown(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Collects text for each row. A row with drawerListRowtitle gives that title, a bare TextView
     * gives its own text, and any other group is searched recursively. Nested weather rows are
     * therefore flattened into the same array, and rows with none of these add nothing.
     */
    private static String[] titles(ViewGroup rows) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            TextView title = (TextView) v.findViewById(R.id.drawerListRowtitle);
            if (title != null) texts.add(title.getText().toString());
            else if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
            else if (v instanceof ViewGroup) texts.addAll(Arrays.asList(titles((ViewGroup) v)));
        }
        return texts.toArray(new String[0]);
    }

    /**
     * A new MyWidgetsFragment is shown on each call, so the list includes widgets placed since the
     * last call.
     */
    private View openMyWidgets(MainActivity a) {
        a.showFragment(new MyWidgetsFragment());
        idle();
        return shown(a).getView();
    }

    /**
     * Binding the id through the shadow makes the widget manager report it under that provider.
     * The options saved under the same id decide whether it counts as configured: a null layout
     * leaves it unconfigured.
     */
    private void place(int id, Class<?> provider, String layout, String address) {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, provider));
        WidgetOptions options = new WidgetOptions();
        options.layoutClassName = layout == null ? null : "com.talrilio.uniquewidget.widget." + layout;
        options.addressInfo = address;
        new WidgetPreferences(app, id).save(options);
    }

    /**
     * The activity shows a dialog. After one button is clicked the activity must be finishing, and
     * the activity that the click started is returned.
     */
    private Intent tapDialog(int widgetId, int button) {
        OnWidgetClickedActivity d = Robolectric.buildActivity(OnWidgetClickedActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
        assertTrue(d.isFinishing());
        return shadowOf(d).getNextStartedActivity();
    }

    /**
     * Clicks the settings row with a freshly built row view. When item is 0 or more, it then picks
     * that item from the latest dialog's list, using the adapter id. A negative item skips the
     * dialog.
     */
    private static ListView choose(MainActivity a, int row, int item) {
        ListView list = (ListView) shown(a).getView();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        if (item >= 0) {
            ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            items.performItemClick(items.getAdapter().getView(item, null, items), item, items.getAdapter().getItemId(item));
            idle();
        }
        return list;
    }

    // the three parts of the notification have arrived for both cities
    private static boolean weatherArrived() {
        // Each event is a sticky EventBus event looked up by city. A missing event or a missing
        // city means the data has not arrived yet.
        for (Class<?> part : new Class<?>[]{CurrentWeatherEvent.class, ForecastEvent.class, SunEvent.class}) {
            WeatherEvent event = (WeatherEvent) EventBus.getDefault().getStickyEvent(part);
            if (event == null || event.get("Tehran") == null || event.get("Paris") == null) return false;
        }
        return true;
    }

    /**
     * Expects the preview background to be a ColorDrawable. Any other drawable makes the cast
     * throw.
     */
    private static int previewColour(NotificationCustomizationActivity a) {
        View bg = a.findViewById(R.id.preview_frame).findViewById(R.id.notificationLayout);
        return ((ColorDrawable) bg.getBackground()).getColor();
    }

    /**
     * cancelAll clears earlier notifications, so a null result means this message posted nothing.
     * The broadcast carries the C2DM RECEIVE action and the package name as its category. The loop
     * skips other started services until it reaches GcmIntentService. If none was started,
     * getNextStartedService gives null and the test fails with an exception. handleIntent runs the
     * service synchronously, and its notification is read under id 1.
     */
    private Notification push(Intent message) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
        idle();
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(GcmIntentService.class.getName()));
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
        return shadowOf(nm).getNotification(1);
    }

    private static String text(Notification n) {
        return n.extras.getString(Notification.EXTRA_TEXT);
    }
}
