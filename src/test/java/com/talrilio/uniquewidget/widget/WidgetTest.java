/*
 * Robolectric tests that drive home-screen widgets end to end. Each test places a widget through
 * its provider the way a launcher does: it binds an id, saves options with WidgetPreferences and
 * calls onUpdate. It then feeds the queued service intents to UpdateService through serve and
 * reads the drawn RemoteViews from the views the shadow AppWidgetManager hosts. The Host shadow
 * records each partial update and reapplies it to the hosted view, and its static list is cleared
 * in setUp. Time moves only through idle, which advances the main looper, so clock ticks, alarms
 * and weather refreshes run at known points.
 */
package com.talrilio.uniquewidget.widget;

import com.talrilio.uniquewidget.FreshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.Await;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.OnWidgetClickedActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.battery.BatteryUpdateAlarmReceiver;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.preferences.WidgetPreferences;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.theme.WidgetRegistry;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherListener;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;
import com.talrilio.uniquewidget.widget.config.WidgetConfig2x2;
import com.talrilio.uniquewidget.widget.config.WidgetConfigActivity;
import com.talrilio.uniquewidget.widget.degree.ClockFormat;
import com.talrilio.uniquewidget.widget.update.UpdateService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.Host.class)
public class WidgetTest {
    /**
     * Namespace of the android: attributes, such as configure and initialLayout, that are read
     * from a provider's info XML.
     */
    private static final String NS = "http://schemas.android.com/apk/res/android";

    /** Applies a partial update onto the shown widget, as a launcher does. */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        /**
         * Widget ids of every partial update, in call order. The list is static, so setUp must
         * clear it, and tests compare its size before and after idling to detect clock ticks.
         */
        static final List<Integer> partial = new ArrayList<>();

        @Implementation
        protected void partiallyUpdateAppWidget(int id, RemoteViews views) {
            partial.add(id);
            // Reapplying onto the hosted view keeps getViewFor current. Without this step a
            // partial update would be counted but would not show through view() or text().
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    @Before
    public void setUp() {
        FreshApp.reset();
        Host.partial.clear();
        // Every test starts at 42% battery, so any layout with a battery can be checked against
        // the fixed text "42%".
        battery(42);
    }

    private void battery(int level) {
        // A sticky broadcast is also handed to receivers that register later, such as the update
        // service. Level 42 over scale 100 gives the percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Delivers the broadcast to the receivers already registered before the caller asserts
        // anything.
        idle(0);
    }

    private static void idle(long seconds) {
        // Advances the main looper's clock by the given seconds and runs everything that falls
        // due, including delayed posts; 0 runs only what is ready now.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private static String address(String country, String city, String zone) {
        // Gson JSON is the form in which WidgetOptions keeps addresses; the tests decode it again
        // with fromJson(..., AddressInfo.class).
        return new Gson().toJson(new AddressInfo(country, "", city, 1, 1, zone));
    }

    /**
     * Shared fixture with Paris as the first city, Tokyo as the second, two distinct background
     * colours and half opacity (128). Assertions check for a tint of 0xFF102030 on widget_bg1, an
     * image alpha of 128 and "Tokyo"/"Japan" on layouts with a second locale.
     */
    private static WidgetOptions options(String layoutClass) {
        WidgetOptions o = new WidgetOptions();
        o.layoutClassName = layoutClass;
        o.addressInfo = address("France", "Paris", "+0100");
        o.addressInfo2 = address("Japan", "Tokyo", "+0900");
        o.bgColor1 = 0xFF102030;
        o.bgColor2 = 0xFF405060;
        o.bgOpacity = 128;
        return o;
    }

    private XmlResourceParser providerInfo(Class<?> provider) throws Exception {
        // Looks up the provider receiver's appwidget-provider meta-data resource, opens that XML
        // and skips forward to the first start tag, so its attributes can be read at once.
        XmlResourceParser x = app.getResources().getXml(app.getPackageManager().getReceiverInfo(
                new ComponentName(app, provider), PackageManager.GET_META_DATA).metaData
                .getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        while (x.next() != XmlResourceParser.START_TAG) ;
        return x;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends AppWidgetProvider> providerFor(String layoutClass) throws Exception {
        // Maps a layout class to the name of its config activity by creating a layout instance and
        // asking WidgetConfigActivity for the matching class.
        String config = WidgetConfigActivity.getConfigClass(WidgetLayout.createLayout(app, layoutClass)).getName();
        for (Class<?> p : WidgetRegistry.getWidgetClasses()) {
            // The provider whose XML configure attribute names that config activity is taken as
            // the provider for the layout's size; the first match in registry order wins.
            if (config.equals(providerInfo(p).getAttributeValue(NS, "configure"))) {
                return (Class<? extends AppWidgetProvider>) p;
            }
        }
        // No registered provider declares that config screen, and the layout class name becomes
        // the failure message.
        throw new AssertionError(layoutClass);
    }

    /** The host binds an id (unconfigured: skipped), the config screen saves the options, the host updates it. */
    private int place(WidgetOptions o) throws Exception {
        Class<? extends AppWidgetProvider> provider = providerFor(o.layoutClassName);
        // Service count before binding; the equality that follows confirms that binding a widget
        // that has no options yet starts no service.
        int started = shadowOf(app).getAllStartedServices().size();
        // Binds a new id with the initialLayout the provider XML declares, as a host would before
        // configuration.
        int id = shadowOf(manager).createWidget(provider, providerInfo(provider).getAttributeResourceValue(NS, "initialLayout", 0));
        assertEquals(started, shadowOf(app).getAllStartedServices().size());
        // Options are saved under the id before onUpdate, the same order the config screen
        // follows, so the provider finds the widget configured.
        new WidgetPreferences(app, id).save(o);
        shadowOf(manager).getAppWidgetProviderFor(id).onUpdate(app, manager, new int[]{id});
        List<Intent> all = shadowOf(app).getAllStartedServices();
        // The last started service must be an ACTION_ADD whose EXTRA_APPWIDGET_IDS starts with
        // this id.
        assertEquals("ACTION_ADD", all.get(all.size() - 1).getAction());
        assertEquals(id, all.get(all.size() - 1).getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
        return id;
    }

    private ServiceController<UpdateService> serve(ServiceController<UpdateService> c) {
        // Drains every queued service intent. The first one creates the service, and each later
        // one is delivered to that same instance through withIntent, so its state carries over.
        // Passing in an existing controller continues with that instance.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            c = (c == null ? Robolectric.buildService(UpdateService.class, i).create() : c.withIntent(i)).startCommand(0, 0);
        }
        // Runs the work the service posted while it handled the commands, so the widget is drawn
        // before the caller asserts.
        idle(0);
        return c;
    }

    private View view(int id, int viewId) {
        // Returns null when the widget's layout has no view with that id, and some assertions rely
        // on this to test whether a feature is present.
        return shadowOf(manager).getViewFor(id).findViewById(viewId);
    }

    private String text(int id, int viewId) {
        return ((TextView) view(id, viewId)).getText().toString();
    }

    private Object drawable(int id, int viewId) {
        return ((ImageView) view(id, viewId)).getDrawable();
    }

    private static PorterDuffColorFilter tint(int color) {
        // The filter expected on tinted images; assertEquals compares PorterDuffColorFilter by
        // colour and mode.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void eachSizeIsPlacedThroughItsProviderAndDrawnOnceConfigured() throws Exception {
        Set<Class<?>> sizes = new HashSet<>();
        // Each public field of WidgetProviders holds one layout class name and is read statically
        // with get(null).
        for (Field f : WidgetProviders.class.getFields()) {
            String layoutClass = (String) f.get(null);
            // The set is keyed by provider, so only the first layout of each size is placed; add
            // returns false for a size already seen.
            if (sizes.add(providerFor(layoutClass))) {
                // getActivityInfo throws if the config activity is not declared in the manifest,
                // which fails the test for that size.
                app.getPackageManager().getActivityInfo(new ComponentName(app,
                        WidgetConfigActivity.getConfigClass(WidgetLayout.createLayout(app, layoutClass))), 0);
                int id = place(options(layoutClass));
                serve(null);
                assertEquals(layoutClass, tint(0xFF102030), ((ImageView) view(id, R.id.widget_bg1)).getColorFilter());
            }
        }
        // Every registered widget class must have been reached by at least one layout.
        assertEquals(WidgetRegistry.getWidgetClasses().length, sizes.size());
    }

    @Test
    public void updateServiceDrawsTheWidgetAndKeepsClockBatteryAndWeatherCurrent() throws Exception {
        WidgetOptions o = options(WidgetProviders.widget2x2dClass);
        int id = place(o);
        ServiceController<UpdateService> service = serve(null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The first draw schedules the battery alarm, whose pending intent must target
        // BatteryUpdateAlarmReceiver.
        assertEquals(BatteryUpdateAlarmReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        assertNotNull(drawable(id, R.id.clock_dial));
        assertNotNull(drawable(id, R.id.clock_hands));
        assertEquals("42%", text(id, R.id.widget_battery_capasity));
        // The weekday is formatted now with the pattern "EEEE", the same way the widget's text is
        // expected to be built.
        assertEquals(new com.talrilio.uniquewidget.widget.degree.LocalizedDate().format("EEEE"), text(id, R.id.widget_weekday));

        // A clock without a second hand: there is no partial update within 1 second, but at least
        // one within the next 60.
        int ticks = Host.partial.size();
        idle(1);
        assertEquals(ticks, Host.partial.size());
        idle(60);
        assertTrue(Host.partial.size() > ticks);
        // A new sticky level reaches the running service's receiver and redraws the battery text
        // without another serve.
        battery(77);
        assertEquals("77%", text(id, R.id.widget_battery_capasity));

        // A 1x1a layout with a second hand, placed in the same service instance, makes a 1-second
        // idle produce partial updates.
        WidgetOptions seconds = options(WidgetProviders.widget1x1aClass);
        seconds.analogClockHasSecondHand = true;
        place(seconds);
        serve(service);
        ticks = Host.partial.size();
        idle(1);
        assertTrue(Host.partial.size() > ticks);

        final WeatherInfo[] fetched = new WeatherInfo[1];
        // Fetches Paris weather through the repository. Await waits until the listener fills the
        // one-slot array.
        WeatherRepository.forAddress(app, new Gson().fromJson(o.addressInfo, AddressInfo.class)).requestWeather(new WeatherListener() {
            @Override
            public void onWeatherInfo(WeatherInfo wi) {
                fetched[0] = wi;
            }
        });
        Await.until(() -> fetched[0] != null);
        // Advancing one refresh interval (milliseconds / 1000 as seconds) lets the service redraw
        // with the weather it fetched.
        idle(AppSettings.getUpdateIntervalMillis(app) / 1000);
        assertEquals(fetched[0].getTemperature(app) + "°", text(id, R.id.widget_temperature));
    }

    @Test
    public void everyLayoutShowsWhatItSetsOutTo() throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Field f : WidgetProviders.class.getFields()) {
            ids.add(place(options((String) f.get(null))));
        }
        // Drops the ADD intents from place, so a bare start with no action must draw every stored
        // widget on its own.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(UpdateService.class).create().startCommand(0, 0);
        idle(0);
        for (int id : ids) {
            // Rebuilds each layout from its stored options to learn what it should show.
            WidgetLayout layout = WidgetLayout.createLayout(app, id);
            String name = layout.getClass().getSimpleName();
            ImageView bg = (ImageView) view(id, R.id.widget_bg1);
            assertEquals(name, tint(0xFF102030), bg.getColorFilter());
            assertEquals(name, 128, bg.getImageAlpha());
            if (layout.isAnalog()) {
                assertNotNull(name, drawable(id, R.id.clock_dial));
                assertNotNull(name, drawable(id, R.id.clock_hands));
            }
            if (layout.isDigital()) {
                assertNotNull(name, drawable(id, R.id.clock_bg));
                assertNotNull(name, drawable(id, R.id.clock_digits));
            }
            assertEquals(name, layout.hasClock(), view(id, R.id.clock) != null);
            if (layout.showDate) {
                // The date appears in widget_calender when that view exists and otherwise in
                // widget_weekday.
                assertFalse(name, (view(id, R.id.widget_calender) == null ? text(id, R.id.widget_weekday) : text(id, R.id.widget_calender)).isEmpty());
            }
            View temperature = view(id, R.id.widget_temperature);
            // A layout counts as showing weather if it has a temperature view or a
            // tomorrow-weather image.
            assertEquals(name, layout.hasWeather(), temperature != null || view(id, R.id.widget_weather_tom_image) != null);
            assertEquals(name, layout.hasBattery(), view(id, R.id.battery) != null);
            if (layout.hasBattery()) {
                assertEquals(name, "42%", text(id, R.id.widget_battery_capasity));
                assertNotNull(name, drawable(id, R.id.battery));
            }
            assertEquals(name, layout.hasSecondLocale(), view(id, R.id.location1_locale2) != null);
            if (layout.hasSecondLocale()) {
                assertEquals(name, "Tokyo", text(id, R.id.location1_locale2));
                assertEquals(name, "Japan", text(id, R.id.location2_locale2));
            }
        }
    }

    @Test
    public void tapsOpenTheDialogButtonsOrTheHotspotTargets() throws Exception {
        int id = place(options(WidgetProviders.widget2x2dClass));
        serve(null);
        // In the default tap mode the whole widget opens OnWidgetClickedActivity.
        view(id, R.id.widget_root).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(OnWidgetClickedActivity.class.getName(), tapped.getComponent().getClassName());
        List<Intent> opened = new ArrayList<>();
        for (int button : new int[]{R.id.btn_weather, R.id.btn_battery_info, R.id.btn_set_alarm, R.id.btn_widget_settings}) {
            // A fresh dialog activity is built for each button, because each click finishes the
            // one before.
            OnWidgetClickedActivity dialog = Robolectric.buildActivity(OnWidgetClickedActivity.class, tapped).setup().get();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            idle(0);
            assertTrue(dialog.isFinishing());
            opened.add(shadowOf(dialog).getNextStartedActivity());
        }
        // The opened intents follow the button order: weather, battery, alarm, widget settings.
        assertTrue(opened.get(0).getBooleanExtra("fromWidget", false));
        assertEquals("Paris", AddressInfo.fromBundle(opened.get(0).getBundleExtra("Address")).getCity());
        assertEquals("go_battery", opened.get(1).getAction());
        assertEquals(AlarmClock.ACTION_SET_ALARM, opened.get(2).getAction());
        assertEquals(WidgetConfig2x2.class.getName(), opened.get(3).getComponent().getClassName());
        assertEquals(id, opened.get(3).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // Switching to hotspot mode before placing the next widget means that widget is built with
        // separate tap targets.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("widget_hotspot_mode", "HOTSPOT").commit();
        id = place(options(WidgetProviders.widget2x2dClass));
        serve(null);
        // In hotspot mode the clock, battery and root regions open their targets directly, with no
        // dialog.
        view(id, R.id.clock).performClick();
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(app).getNextStartedActivity().getAction());
        view(id, R.id.battery).performClick();
        assertEquals("go_battery", shadowOf(app).getNextStartedActivity().getAction());
        view(id, R.id.widget_root).performClick();
        Intent weather = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("Paris", AddressInfo.fromBundle(weather.getBundleExtra("Address")).getCity());
    }

    @Test
    public void removedWidgetStopsUpdatingAndBootRestartsTheOthers() throws Exception {
        int gone = place(options(WidgetProviders.widget1x1aClass));
        ServiceController<UpdateService> service = serve(null);
        // Sends the deletion broadcast a host would send when the widget is removed.
        shadowOf(manager).getAppWidgetProviderFor(gone).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, gone));
        // peek leaves the ACTION_REMOVE intent queued for serve to deliver.
        assertEquals("ACTION_REMOVE", shadowOf(app).peekNextStartedService().getAction());
        serve(service);
        Host.partial.clear();
        // 61 seconds passes a minute tick; with no widgets left there are no updates, and the
        // service has stopped itself.
        idle(61);
        assertTrue(Host.partial.isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        int kept = place(options(WidgetProviders.widget4x1aClass));
        // Clears the ADD intent from place, so only what boot starts is seen.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        // Boot starts the service with no action, which must still redraw every stored widget.
        assertNull(shadowOf(app).peekNextStartedService().getAction());
        serve(null);
        assertEquals(tint(0xFF102030), ((ImageView) view(kept, R.id.widget_bg1)).getColorFilter());
        Host.partial.clear();
        idle(61);
        assertTrue(Host.partial.contains(kept));
    }

    @Test
    public void layoutsHideWhatTheyLeaveOutAndFillBothOrientations() throws Exception {
        // The 4x2e layout, plus every layout whose field name contains "6x2".
        int e = place(options(WidgetProviders.widget4x2eClass));
        List<Integer> wide = new ArrayList<>();
        for (Field f : WidgetProviders.class.getFields()) {
            if (f.getName().contains("6x2")) wide.add(place(options((String) f.get(null))));
        }
        serve(null);
        // The 4x2e layout hides its first separator.
        assertEquals(View.GONE, view(e, R.id.separator1).getVisibility());
        for (int orientation : new int[]{LinearLayout.VERTICAL, LinearLayout.HORIZONTAL}) {
            for (int id : wide) {
                // The root's third child is a LinearLayout that is vertical in portrait and
                // horizontal after rotation; each clock's first child must hold a drawable.
                assertEquals(orientation, ((LinearLayout) ((ViewGroup) shadowOf(manager).getViewFor(id)).getChildAt(2)).getOrientation());
                assertEquals(tint(0xFF102030), ((ImageView) view(id, R.id.widget_bg1)).getColorFilter());
                assertNotNull(((ImageView) ((ViewGroup) view(id, R.id.clock)).getChildAt(0)).getDrawable());
            }
            // Adds the land qualifier, then rebuilds each widget from its last RemoteViews, as a
            // host does after rotation, before the second pass.
            RuntimeEnvironment.setQualifiers("+land");
            for (int id : wide) shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
        }
    }

    @Test
    public void coloursCarryTheirOpacity() throws Exception {
        WidgetOptions o = options(WidgetProviders.widget4x3bClass);
        o.txtColor1 = 0xFF336699;
        o.txtColor2 = 0xFFAABBCC;
        int id = place(o);
        serve(null);
        // Opaque txtColor1 0xFF336699 is drawn with alpha 0x99 (153, 60% of 255); the separator
        // takes txtColor2 with alpha 0x4C (76, about 30%).
        assertEquals(0x99336699, ((TextView) view(id, R.id.location1)).getCurrentTextColor());
        assertEquals(0x4CAABBCC, ((ColorDrawable) view(id, R.id.widget_separator).getBackground()).getColor());
        assertEquals(tint(0xFF405060), ((ImageView) view(id, R.id.widget_bg2)).getColorFilter());
        for (int bg : new int[]{R.id.widget_bg_shadow, R.id.widget_bg2}) {
            // The shadow image and the second background both carry bgOpacity 128 as their image
            // alpha.
            assertEquals(128, ((ImageView) view(id, bg)).getImageAlpha());
        }
    }

    @Test
    public void digitalClocksShowAmOrPmIn12HourFormatOnly() throws Exception {
        WidgetOptions o = options(WidgetProviders.widget4x3eClass);
        // Accra at +0000 and Suva at +1200 are 12 hours apart, so at any moment one clock is AM
        // and the other PM, and their indicator bitmaps differ.
        o.addressInfo = address("Ghana", "Accra", "+0000");
        o.addressInfo2 = address("Fiji", "Suva", "+1200");
        int id = place(o);
        ServiceController<UpdateService> service = serve(null);
        Bitmap first = ((BitmapDrawable) drawable(id, R.id.clock_am_pm)).getBitmap();
        assertFalse(first.sameAs(((BitmapDrawable) drawable(id, R.id.clock_am_pm2)).getBitmap()));
        // After switching to 24-hour format and re-adding through ACTION_ADD, neither indicator
        // has a bitmap.
        o.digitalClockFormat = ClockFormat._24H.ordinal();
        new WidgetPreferences(app, id).save(o);
        app.startService(new Intent(app, UpdateService.class).setAction("ACTION_ADD").putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        serve(service);
        assertNull(((BitmapDrawable) drawable(id, R.id.clock_am_pm)).getBitmap());
        assertNull(((BitmapDrawable) drawable(id, R.id.clock_am_pm2)).getBitmap());
    }

    @Test
    public void missingWeatherCacheShowsPlaceholders() throws Exception {
        WidgetOptions o = options(WidgetProviders.widget4x1c2Class);
        // Atlantis has no cached weather; the second widget has no address at all.
        o.addressInfo = address("Nowhere", "Atlantis", "+0000");
        int cached = place(o);
        o.addressInfo = null;
        int none = place(o);
        serve(null);
        // Waits past one refresh interval so that any weather load has had its chance.
        idle(AppSettings.getUpdateIntervalMillis(app) / 1000);
        assertEquals("Atlantis", text(cached, R.id.location1));
        // With no address the city shows "N/A", while the uncached city still shows its name.
        assertEquals("N/A", text(none, R.id.location1));
        for (int id : new int[]{cached, none}) {
            assertEquals("N/A°", text(id, R.id.widget_temperature));
            assertEquals("N/A", text(id, R.id.widget_maxtemp));
            assertNotNull(drawable(id, R.id.widget_weather_image));
        }
    }
}
