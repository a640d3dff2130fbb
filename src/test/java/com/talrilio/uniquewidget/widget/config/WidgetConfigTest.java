/*
 * Robolectric tests for the widget config screens. Each test opens a WidgetConfigActivity subclass
 * for a widget id and works its pager pages (layout, clock, weather, colour, misc) through list
 * clicks, switches, side-panel swatches and city dialogs. It then checks the options object, the
 * row drawn as chosen and the preview bitmap. Preview renders and icon loads run on AsyncTask
 * executors, so settle waits on both executors and then idles the main looper; lighter actions use
 * a 50 ms idle. Native graphics mode gives real bitmaps, so sameAs comparisons between previews
 * are meaningful.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.FreshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.AppWidgetProvider2x2;
import com.talrilio.uniquewidget.Await;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.OnWidgetClickedActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.WidgetColors;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.preferences.WidgetPreferences;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.widget.WidgetLayout;
import com.talrilio.uniquewidget.widget.WidgetProviders;
import com.talrilio.uniquewidget.widget.degree.ClockFormat;
import com.talrilio.uniquewidget.widget.update.UpdateService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetConfigTest.Wallpaper.class, qualifiers = "h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetConfigTest {

    /** Robolectric's own wallpaper shadow needs an SDK 36 class; this one gives the backdrop. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // Any fixed drawable will do as the backdrop behind previews.
            return new ColorDrawable(Color.DKGRAY);
        }
    }

    /** The app's singletons would keep the files and preferences of an earlier test's sandbox. */
    @Before
    public void freshDevice() throws Exception {
        FreshApp.reset();
        // Posts a sticky 50% battery state using the raw "level" and "scale" extra keys, so
        // battery readings have a value during config.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
    }

    @After
    public void drain() throws Exception {
        // Lets renders started by the test finish before the next test resets the app.
        settle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends WidgetConfigActivity> ActivityController<T> launch(Class<T> screen, int id) throws Exception {
        // setup drives the activity through create, start and resume; settle then lands the first
        // preview and the icon loads.
        ActivityController<T> c = Robolectric.buildActivity(screen,
                new Intent(app(), screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup();
        settle();
        return c;
    }

    private static <T extends WidgetConfigActivity> T open(Class<T> screen, int id) throws Exception {
        return launch(screen, id).get();
    }

    /** Waits for the preview renders and icon loads started so far and delivers their results. */
    private static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued behind everything already on the serial executor, so its
        // countdown means those tasks have run.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The thread pool must also have no active or queued tasks. Await polls until all three
        // conditions hold.
        Await.until(() -> done.getCount() == 0 && pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // Delivers results that background tasks posted back to the main thread, such as a new
        // preview drawable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int saved(int id, String layout, boolean advancedColors) {
        WidgetOptions options = new WidgetOptions();
        options.layoutClassName = layout;
        options.advancedColorSelection = advancedColors;
        // Stores options holding only the layout and colour mode, and returns the id so it can be
        // passed inline to open or launch.
        new WidgetPreferences(app(), id).save(options);
        return id;
    }

    private static void saveCities() {
        ArrayList<AddressInfo> cities = new ArrayList<>();
        // Two saved cities for the city dialog, with Paris at index 1.
        cities.add(new AddressInfo("Iran", "Tehran", "Tehran", 35.69, 51.42, "+0330"));
        cities.add(new AddressInfo("France", "Paris", "Paris", 48.85, 2.35, "+0100"));
        AddressRepository.getInstance(app()).saveAddresses(cities);
    }

    private static ListView list(Fragment page) {
        // The standard list id that a list fragment uses.
        return (ListView) page.getView().findViewById(android.R.id.list);
    }

    private static Fragment colourList(WidgetConfigActivity a) {
        // The colour page hosts a child fragment in R.id.container, either the theme list or the
        // advanced list depending on its mode switch.
        return a.fragments[Page.COLOR.ordinal()].getChildFragmentManager().findFragmentById(R.id.container);
    }

    private static View row(ListView list, int position) {
        // getChildAt indexes visible rows only, so the adapter position is shifted by the first
        // visible position; the result is null for rows not laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void click(ListView list, int position) {
        // Passes the row view, position and id, as a real tap on the row does, then idles so the
        // listener's posted work runs.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    private static AdapterView<?> swatches(Activity a) {
        // The side panel's first child is the adapter view of colour swatches.
        return (AdapterView<?>) ((ViewGroup) a.findViewById(R.id.side_panel)).getChildAt(0);
    }

    /** The page the pager shows, also after the screen was recreated. */
    private static Fragment page(WidgetConfigActivity a, Class<?> kind) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matched by type among the fragment manager's current fragments, rather than through
            // the activity's array; the first one that has a view wins.
            if (kind.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static String title(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.text)).getText().toString();
    }

    /** The row drawn as chosen. */
    private static int selected(ListView list) {
        // Only visible rows are scanned. The chosen row's text is white, and -1 means no visible
        // row is marked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            if (text != null && text.getCurrentTextColor() == Color.WHITE) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    private static View button(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views by their displayed text, such as "Random" or "Done"; get(0) throws if none
        // matches.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Bitmap preview(WidgetConfigActivity a) {
        return ((BitmapDrawable) a.preview.getDrawable()).getBitmap();
    }

    private static AlertDialog pickCity(View misc, int button, int city) {
        misc.findViewById(button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative city leaves the dialog open without a choice, so the caller can press its
        // buttons.
        if (city >= 0) {
            ListView cities = dialog.getListView();
            // Builds a fresh row from the adapter for the click, since the dialog's list may not
            // be laid out.
            cities.performItemClick(cities.getAdapter().getView(city, null, cities), city, city);
            idle();
        }
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void layoutPickShowsTheSizesLayoutsAndRerendersThePreview() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig2x2.class, 1);
        ListView layouts = list(a.fragments[Page.LAYOUT.ordinal()]);
        // The 2x2 screen offers six layouts, and row 4 is titled "Digital clock and weather".
        assertEquals(6, layouts.getAdapter().getCount());
        assertEquals("Digital clock and weather", title(layouts, 4));
        // Waits until the last row's icon has loaded as a BitmapDrawable, so the captured preview
        // is the settled first render.
        Await.until(() -> ((ImageView) row(layouts, 5).findViewById(R.id.icon)).getDrawable().getClass() == BitmapDrawable.class);
        Bitmap before = preview(a);

        // Picking row 4 selects the 2x2e layout; settle lets the new preview land before it is
        // compared with the earlier one.
        click(layouts, 4);
        settle();
        assertEquals(WidgetProviders.widget2x2eClass, a.options.layoutClassName);
        assertEquals(4, selected(layouts));
        assertFalse(preview(a).sameAs(before));
    }

    @Test
    public void clockFacesFromTheDatabaseForBothCities() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig4x3.class, saved(2, WidgetProviders.widget4x3eClass, false));
        Fragment page = a.fragments[Page.CLOCK.ordinal()];
        ListView clocks = list(page);
        // Row 1 of the clock list is titled "Serif" for this two-city digital layout.
        assertEquals("Serif", title(clocks, 1));

        // The first click sets the first clock. The mode switch then moves to the second clock,
        // and the same row sets it, so both ids become 31.
        click(clocks, 1);
        page.getView().findViewById(R.id.mode_switch).performClick();
        click(clocks, 1);
        assertEquals(31, a.options.clockDigitalId);
        assertEquals(31, a.options.clockDigital2Id);
        assertEquals(1, selected(clocks));
    }

    @Test
    public void weatherIconSetPickMarksTheTintableSets() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig2x2.class, 3);
        ListView sets = list(a.fragments[Page.WEATHER.ordinal()]);
        // The adjustable_color marker is hidden on row 0 and shown on row 1, a set that can be
        // tinted.
        assertEquals(View.GONE, row(sets, 0).findViewById(R.id.adjustable_color).getVisibility());
        assertEquals(View.VISIBLE, row(sets, 1).findViewById(R.id.adjustable_color).getVisibility());

        click(sets, 1);
        // Row 1 maps to weather icon set id 2.
        assertEquals(2, a.options.weatherIconSetId);
        assertEquals(1, selected(sets));
    }

    @Test
    public void iconSetInstalledWhileAwayIsMarkedWhenRandomPicksIt() throws Exception {
        ActivityController<WidgetConfig2x2> c = launch(WidgetConfig2x2.class, 16);
        // Copies icon set 2 into the Weather table as a new row with id 3, while the screen is
        // open.
        SQLiteDatabase db = WidgetDatabase.getInstance(app()).getWritableDatabase();
        db.execSQL("CREATE TEMP TABLE pack AS SELECT * FROM Weather WHERE _id=2");
        db.execSQL("UPDATE pack SET _id=3");
        db.execSQL("INSERT INTO Weather SELECT * FROM pack");
        // Pause and resume make the screen reload its lists and so see the new set.
        c.pause().resume();
        WidgetConfigActivity a = c.get();
        // Presses Random up to 40 times until set 3 is picked; the new set then shows as row 2 and
        // is drawn as chosen.
        for (int i = 0; i < 40 && a.options.weatherIconSetId != 3; i++) {
            button(a, "Random").performClick();
            settle();
        }
        assertEquals(3, a.options.weatherIconSetId);
        assertEquals(2, selected(list(a.fragments[Page.WEATHER.ordinal()])));
    }

    @Test
    public void coloursFromAThemeOrTheSidePanelAndBackgroundOpacity() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig2x2.class, 4);
        click(list(colourList(a)), 1);
        // Clicking theme row 1 must write that theme's colours into the options.
        assertTrue(ColorTheme.themes.get(1).isAppliedTo(a.options));

        // Switching the colour page to advanced mode replaces the theme list with per-colour
        // controls in the same container.
        a.fragments[Page.COLOR.ordinal()].getView().findViewById(R.id.mode_switch).performClick();
        idle();
        View advanced = colourList(a).getView();
        // Tapping the control tagged accColor2 opens the side panel, and swatch 3 then sets
        // accColor2 to WidgetColors.COLORS[3].
        advanced.findViewWithTag("accColor2").performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.side_panel).getVisibility());
        swatches(a).performItemClick(null, 3, 0);
        assertEquals(WidgetColors.COLORS[3], a.options.accColor2);

        ((SeekBar) advanced.findViewById(R.id.visibility)).setProgress(90);
        assertEquals(90, a.options.bgOpacity);
    }

    @Test
    public void miscClockFormatBothCitiesAndAddLocation() throws Exception {
        saveCities();
        WidgetConfigActivity a = open(WidgetConfig4x3.class, saved(5, WidgetProviders.widget4x3eClass, false));
        View misc = a.fragments[Page.MISC.ordinal()].getView();
        // One tap moves the digital format from its default to 24-hour.
        misc.findViewById(R.id.digital_clock_format).performClick();
        assertEquals(ClockFormat._24H.ordinal(), a.options.digitalClockFormat);

        // Choosing index 1 in the second-city dialog stores Paris as JSON in addressInfo2 and
        // shows it as the subtitle.
        pickCity(misc, R.id.btn_location2, 1);
        assertEquals("Paris", new Gson().fromJson(a.options.addressInfo2, AddressInfo.class).getCity());
        assertEquals("Paris", text(misc, R.id.SettingItemSubTitleTextView2));

        // With the dialog left open, its neutral button starts MainActivity with the action
        // "go_locations".
        pickCity(misc, R.id.btn_location, -1).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("go_locations", next.getAction());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void randomPicksLayoutColoursClocksAndIconSet() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig4x1.class, 6);
        // A single Random press picks the layout, colours, clocks and icon set together.
        button(a, "Random").performClick();
        settle();

        List<String> layouts = new WidgetConfig4x1().getLayoutClassNames();
        // The drawn widget's class equals the chosen layout, and the selected row equals that
        // layout's index in the 4x1 list.
        assertEquals(a.options.layoutClassName, a.widget.getClass().getName());
        assertEquals(layouts.indexOf(a.options.layoutClassName), selected(list(a.fragments[Page.LAYOUT.ordinal()])));
        WidgetOptions defaults = new WidgetOptions();
        assertNotEquals(defaults.bgColor1, a.options.bgColor1);
        assertNotEquals(defaults.accColor2, a.options.accColor2);
        // Random picks only analog ids 16 or 17, digital ids 30 or 31 and icon sets 1 or 2, for
        // both cities.
        assertTrue(Arrays.asList(16L, 17L).containsAll(Arrays.asList(a.options.clockAnalogId, a.options.clockAnalog2Id)));
        assertTrue(Arrays.asList(30L, 31L).containsAll(Arrays.asList(a.options.clockDigitalId, a.options.clockDigital2Id)));
        assertTrue(Arrays.asList(1L, 2L).contains(a.options.weatherIconSetId));
    }

    @Test
    public void saveStoresTheOptionsAndDrawsTheWidgetWithThem() throws Exception {
        // Binds a real 2x2 widget first, so saving can finish the host's configuration flow.
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(AppWidgetProvider2x2.class, R.layout.widget2x2a);
        WidgetConfigActivity a = open(WidgetConfig2x2.class, id);
        click(list(colourList(a)), 1);
        // Applies theme 1, then saves with "Add widget".
        button(a, "Add widget").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(a.isFinishing());
        int textColor = ColorTheme.themes.get(1).txtColor2;
        // The options are stored in the preferences file "widget_prefs_" + id, with the theme's
        // txtColor2.
        assertEquals(textColor, app().getSharedPreferences("widget_prefs_" + id, 0).getInt("txtColor2", 0));
        // Saving starts ACTION_ADD for this id, and running it draws the calendar text in the
        // saved colour.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_ADD", service.getAction());
        assertEquals(id, service.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);

        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        View widget = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
        assertEquals(textColor, ((TextView) widget.findViewById(R.id.widget_calender)).getCurrentTextColor());
    }

    @Test
    public void tapDialogReopensTheScreenWithTheSavedOptions() throws Exception {
        WidgetOptions options = new WidgetOptions();
        options.layoutClassName = WidgetProviders.widget4x3dClass;
        options.clockAnalogId = 17;
        // Theme 2 is applied on top of the 4x3d layout and analog clock 17 before saving under id
        // 8.
        ColorTheme.themes.get(2).applyTo(options);
        new WidgetPreferences(app(), 8).save(options);
        Robolectric.buildActivity(OnWidgetClickedActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)).setup();
        // The tap dialog's settings button must start the config screen that matches the widget's
        // size.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_widget_settings).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetConfig4x3.class.getName(), next.getComponent().getClassName());
        WidgetConfigActivity a = (WidgetConfigActivity) Robolectric.buildActivity(WidgetConfig4x3.class, next).setup().get();
        settle();
        // The reopened screen marks the saved choices: layout row 4, clock row 1 and theme row 2.
        assertEquals(4, selected(list(a.fragments[Page.LAYOUT.ordinal()])));
        assertEquals(1, selected(list(a.fragments[Page.CLOCK.ordinal()])));
        assertEquals(2, selected(list(colourList(a))));
    }

    @Test
    public void everySizeOffersItsLayoutsWithPreviewsAndReopensItsOwnScreen() throws Exception {
        List<Class<? extends WidgetConfigActivity>> screens = Arrays.asList(WidgetConfig1x1.class, WidgetConfig2x1.class,
                WidgetConfig2x2.class, WidgetConfig4x1.class, WidgetConfig4x2.class, WidgetConfig4x3.class,
                WidgetConfig4x4.class, WidgetConfig6x2.class);
        // The expected number of layouts for each screen, in the same order as screens.
        int[] counts = {10, 8, 6, 13, 7, 11, 9, 6};
        for (int i = 0; i < screens.size(); i++) {
            List<String> names = screens.get(i).newInstance().getLayoutClassNames();
            assertEquals(counts[i], names.size());
            HashSet<Integer> ids = new HashSet<>();
            for (String name : names) {
                WidgetLayout layout = WidgetLayout.createLayout(app(), name);
                // Each layout needs a non-zero preview, a layout id unique within its size, and
                // must map back to this very screen.
                assertNotEquals(name, 0, layout.getPreview());
                assertTrue(name, ids.add(layout.getLayoutId()));
                assertEquals(name, screens.get(i), WidgetConfigActivity.getConfigClass(layout));
            }
        }
    }

    @Test
    public void quickLayoutPicksEndOnTheLastPicksPreview() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig2x2.class, 9);
        ListView layouts = list(a.fragments[Page.LAYOUT.ordinal()]);
        // Two quick layout picks and an icon-set pick start overlapping renders. After settle, the
        // preview must equal a fresh render of the final options, so no earlier render may be
        // showing.
        click(layouts, 1);
        click(layouts, 2);
        click(list(a.fragments[Page.WEATHER.ordinal()]), 1);
        settle();
        assertTrue(preview(a).sameAs(WidgetLayout.createLayout(app(), 9, a.options).renderBitmap()));
    }

    @Test
    public void clockAndWeatherPagesFollowTheLayout() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig4x1.class, 10);
        ListView layouts = list(a.fragments[Page.LAYOUT.ordinal()]);
        View clockPage = a.fragments[Page.CLOCK.ordinal()].getView();
        View weatherPage = a.fragments[Page.WEATHER.ordinal()].getView();
        // Before any pick, the 4x1 clock list starts with "Classic".
        assertEquals("Classic", title(list(a.fragments[Page.CLOCK.ordinal()]), 0));

        // Row 10 is a layout with no clock: a disabler covers the clock page, and tapping it shows
        // the not-available toast.
        click(layouts, 10);
        View clockBlock = clockPage.findViewById(R.id.disabler);
        assertEquals(View.VISIBLE, clockBlock.getVisibility());
        clockBlock.performClick();
        assertEquals(app().getString(R.string.option_not_available_for_widget), ShadowToast.getTextOfLatestToast());

        // Row 3 uncovers the clock page, whose list now starts with "Mono", and covers the weather
        // page instead.
        click(layouts, 3);
        assertEquals(View.GONE, clockBlock.getVisibility());
        assertEquals("Mono", title(list(a.fragments[Page.CLOCK.ordinal()]), 0));
        assertEquals(View.VISIBLE, weatherPage.findViewById(R.id.disabler).getVisibility());
    }

    @Test
    public void secondCityControlsOnlyOnTwoCityLayouts() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig4x3.class, saved(11, WidgetProviders.widget4x3eClass, false));
        View clockPage = a.fragments[Page.CLOCK.ordinal()].getView();
        View misc = a.fragments[Page.MISC.ordinal()].getView();
        // The mode switch's parent is the row that lets the second clock be chosen.
        View secondClock = (View) clockPage.findViewById(R.id.mode_switch).getParent();
        assertEquals(View.VISIBLE, secondClock.getVisibility());
        assertEquals(View.VISIBLE, misc.findViewById(R.id.btn_location2).getVisibility());
        // Points clock picks at the second clock before the layout change.
        clockPage.findViewById(R.id.mode_switch).performClick();

        // Row 2 is a single-city layout. The second-city controls hide, and the next clock pick
        // edits the first clock (31) while the second stays 30.
        click(list(a.fragments[Page.LAYOUT.ordinal()]), 2);
        assertEquals(View.GONE, secondClock.getVisibility());
        assertEquals(View.GONE, misc.findViewById(R.id.btn_location2).getVisibility());
        click(list(a.fragments[Page.CLOCK.ordinal()]), 1);
        assertEquals(31, a.options.clockDigitalId);
        assertEquals(30, a.options.clockDigital2Id);

        // The row 0 layout has no use for the digital format control, which is hidden.
        click(list(a.fragments[Page.LAYOUT.ordinal()]), 0);
        assertEquals(View.GONE, misc.findViewById(R.id.digital_clock_format).getVisibility());
    }

    @Test
    public void sidePanelResetAndDoneAndTheOpacitySwitch() throws Exception {
        // Saving with advanced colours makes the colour page open directly in advanced mode.
        WidgetConfigActivity a = open(WidgetConfig2x2.class, saved(12, WidgetProviders.widget2x2aClass, true));
        View advanced = colourList(a).getView();
        int initial = a.options.bgColor1;
        advanced.findViewWithTag("bgColor1").performClick();
        swatches(a).performItemClick(null, 0, 0);
        assertEquals(WidgetColors.COLORS[0], a.options.bgColor1);
        // Reset returns bgColor1 to its value from before the swatch pick, and Done hides the side
        // panel.
        button(a, "Reset").performClick();
        assertEquals(initial, a.options.bgColor1);
        button(a, "Done").performClick();
        assertEquals(View.GONE, a.findViewById(R.id.side_panel).getVisibility());

        View opacity = advanced.findViewById(R.id.switch_bg_visibility);
        // Turning the background off sets opacity 0 and disables the seek bar; turning it on again
        // restores 255.
        opacity.performClick();
        assertEquals(0, a.options.bgOpacity);
        assertFalse(advanced.findViewById(R.id.visibility).isEnabled());
        opacity.performClick();
        assertEquals(255, a.options.bgOpacity);
    }

    @Test
    public void leavingWithoutSavingCancelsTheWidget() throws Exception {
        ActivityController<WidgetConfig2x2> c = launch(WidgetConfig2x2.class, 13);
        // Going back without saving returns RESULT_CANCELED, writes no preferences and starts no
        // service.
        c.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c.get()).getResultCode());
        assertTrue(c.get().isFinishing());
        assertTrue(app().getSharedPreferences("widget_prefs_13", 0).getAll().isEmpty());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void unsavedEditsSurviveRecreation() throws Exception {
        saveCities();
        ActivityController<WidgetConfig4x3> c = launch(WidgetConfig4x3.class, saved(14, WidgetProviders.widget4x3eClass, false));
        // A clock pick made before recreate must still be in the options afterwards.
        click(list(c.get().fragments[Page.CLOCK.ordinal()]), 1);
        c.recreate();
        settle();

        WidgetConfigActivity a = c.get();
        assertEquals(31, a.options.clockDigitalId);
        // After recreation the misc page is looked up by type, and picking a city still updates
        // its subtitle.
        View misc = page(a, MiscSettingsFragment.class).getView();
        pickCity(misc, R.id.btn_location2, 1);
        assertEquals("Paris", text(misc, R.id.SettingItemSubTitleTextView2));
    }

    @Test
    public void withNoSavedCityNorFixTheDialogStillOffersAPlaceAndAddLocation() throws Exception {
        WidgetConfigActivity a = open(WidgetConfig2x2.class, 15);
        // With no saved cities and no location, the dialog still lists one place (the FakeData
        // city) and keeps the neutral add-location button.
        AlertDialog dialog = pickCity(a.fragments[Page.MISC.ordinal()].getView(), R.id.btn_location, -1);
        assertEquals(1, dialog.getListView().getCount());
        assertEquals(FakeData.newAddressInfo().getCity(),
                text(dialog.getListView().getAdapter().getView(0, null, dialog.getListView()), R.id.cityChoiceCityTextView));
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
    }
}
