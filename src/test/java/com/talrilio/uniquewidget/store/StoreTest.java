/*
 * Tests the theme store against stub data: the seeded database, the three feed tabs, installing a
 * tapped theme and the My downloads grid. It also covers the cached feed and its age limit, failed
 * downloads, offline use, right-to-left order and the package installer itself. Each test starts
 * from a reset app with the first run done. Screens are opened through MainActivity, cards are
 * read from each page's grid, and rows are read straight from WidgetDatabase. Caching is driven by
 * writing the StoreCache preferences directly. The tall h1200dp screen lets more grid items be
 * laid out as child views, which is what the card helper reads.
 */
package com.talrilio.uniquewidget.store;

import com.talrilio.uniquewidget.FreshApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.uniquewidget.Await;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.TableReader;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.download.DownloadState;
import com.talrilio.uniquewidget.download.PackageInfo;
import com.talrilio.uniquewidget.download.WidgetPackageInstaller;
import com.talrilio.uniquewidget.preferences.StoreCache;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StoreTest {
    private static final String ZIP = "https://weather.widgetstore.example/store/zip/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        FreshApp.reset();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_time_key", false).commit();
    }

    @Test
    public void databaseIsSeededWithTheDefaultThemesTheirImagesAndFonts() throws Exception {
        TableReader reader = new TableReader(WidgetDatabase.getInstance(app).getReadableDatabase());
        // Each table is seeded with exactly two themes.
        assertEquals(new HashSet<>(Arrays.asList(16L, 17L)), reader.queryIds("AnalogClock"));
        assertEquals(new HashSet<>(Arrays.asList(30L, 31L)), reader.queryIds("DigitalClock"));
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), reader.queryIds("Weather"));
        for (String table : new String[]{"AnalogClock", "DigitalClock", "Weather"}) {
            Cursor c = WidgetDatabase.getInstance(app).getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
            while (c.moveToNext()) {
                // Checks every blob or null column from index 2 on against the asset at
                // table/id/column.png. A column the seed leaves empty therefore fails here.
                for (int i = 2; i < c.getColumnCount(); i++) {
                    if (c.getType(i) == Cursor.FIELD_TYPE_BLOB || c.isNull(i)) {
                        assertArrayEquals(asset(table + "/" + c.getLong(0) + "/" + c.getColumnName(i) + ".png"), c.getBlob(i));
                    }
                }
            }
            c.close();
        }
        ContentValues mono = row("DigitalClock", 30);
        assertEquals(0xFFFFFFFF, (int) mono.getAsInteger("hours_color"));
        assertEquals(0xFFFFC107, (int) mono.getAsInteger("minutes_color"));
        // font_size_ratio is read as a double, so it is compared with a 1e-9 tolerance.
        assertEquals(0.6, mono.getAsDouble("font_size_ratio"), 1e-9);
        for (int id : new int[]{30, 31}) {
            String font = row("DigitalClock", id).getAsString("font");
            // Each seeded digital clock's font is copied byte for byte into the app files folder
            // under its own name.
            assertArrayEquals(asset("fonts/" + font), Files.readAllBytes(new File(app.getFilesDir(), font).toPath()));
        }
        assertEquals(0, (int) row("Weather", 1).getAsInteger("colorable"));
        assertEquals(1, (int) row("Weather", 2).getAsInteger("colorable"));
    }

    @Test
    public void storeTabsShowTheFeedsThemesWithTheirPreviews() throws Exception {
        StoreFragment store = openStore();
        assertPages(store, new String[]{"Analog", "Digital", "Weather"}, "Station", "Neon", "Flat");
        // Expected preview widths for the three pages. The wait lasts until the decoded bitmap has
        // that width, because previews arrive asynchronously.
        int[] widths = {96, 160, 48};
        for (int p = 0; p < 3; p++) {
            assertEquals(Arrays.asList("Download"), cards(grid(store, p), R.id.download_status_txt));
            ImageView preview = (ImageView) grid(store, p).getChildAt(0).findViewById(R.id.theme_preview);
            int width = widths[p];
            Await.until(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == width);
        }
    }

    @Test
    public void tappingACardOfEachTypeInstallsItsThemeAndTheNotificationOpensMyDownloads() throws Exception {
        StoreFragment store = openStore();
        for (int p = 0; p < 3; p++) {
            GridView grid = grid(store, p);
            // Taps the first card on each page and waits until it reads Downloaded.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Await.until(() -> cards(grid, R.id.download_status_txt).equals(Arrays.asList("Downloaded")));
        }
        // The feed themes install under ids 101, 201 and 301. Each stored image column must match
        // the png of the same name in that id's stub folder.
        String[][] installed = {{"AnalogClock", "101"}, {"DigitalClock", "201"}, {"Weather", "301"}};
        for (String[] theme : installed) {
            ContentValues stored = row(theme[0], Integer.parseInt(theme[1]));
            for (File f : new File("stubs/data/store/" + theme[1]).listFiles()) {
                if (f.getName().endsWith(".png")) {
                    assertArrayEquals(f.getName(), Files.readAllBytes(f.toPath()), stored.getAsByteArray(f.getName().replace(".png", "")));
                }
            }
        }
        ContentValues neon = row("DigitalClock", 201);
        assertEquals("neon.ttf", neon.getAsString("font"));
        assertEquals(0.45, neon.getAsDouble("font_size_ratio"), 1e-9);
        assertEquals(0xFFFFFFFF, (int) neon.getAsInteger("hours_color"));
        assertEquals(0xFFFF4081, (int) neon.getAsInteger("minutes_color"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/store/201/neon.ttf").toPath()),
                Files.readAllBytes(new File(app.getFilesDir(), "neon.ttf").toPath()));
        assertEquals(1, (int) row("Weather", 301).getAsInteger("colorable"));

        // Installing posts notification 1 reading "Theme installed". Its content intent opens My
        // downloads, where the three new themes join the six seeded ones in the order listed.
        Notification n = notification("Theme installed");
        MainActivity downloads = open(shadowOf(n.contentIntent).getSavedIntent());
        GridView grid = (GridView) downloads.getSupportFragmentManager().findFragmentByTag("StoreDownloadFragmentTag").getView();
        assertEquals(Arrays.asList("Station", "Night", "Classic", "Neon", "Serif", "Mono", "Flat", "Plain", "Colours"),
                cards(grid, R.id.theme_name_txt));

        // Reopened after the installs, the store shows no cards, because installed themes are left
        // out of the feed.
        store = openStore();
        for (int p = 0; p < 3; p++) {
            assertEquals(0, grid(store, p).getCount());
        }
    }

    @Test
    public void myDownloadsShowsEveryInstalledThemeWithItsPreview() throws Exception {
        MainActivity activity = open(new Intent("go_my_downloads"));
        GridView grid = (GridView) activity.getSupportFragmentManager().findFragmentByTag("StoreDownloadFragmentTag").getView();
        assertEquals(Arrays.asList("Night", "Classic", "Serif", "Mono", "Plain", "Colours"), cards(grid, R.id.theme_name_txt));
        assertEquals(Collections.nCopies(6, "Downloaded"), cards(grid, R.id.download_status_txt));
        // Expected preview widths for the six downloaded cards, in grid order.
        int[] widths = {150, 150, 200, 200, 96, 96};
        for (int i = 0; i < 6; i++) {
            ImageView preview = (ImageView) grid.getChildAt(i).findViewById(R.id.theme_preview);
            int width = widths[i];
            Await.until(() -> preview.getVisibility() == View.VISIBLE
                    && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == width);
        }
    }

    @Test
    public void feedIsTakenFromTheCacheFor72MinutesAndInstalledThemesAreHidden() throws Exception {
        String feed = "{\"Analog_Clocks\":[{\"_id\":16,\"name\":\"Classic\"},{\"_id\":150,\"name\":\"Cached\"}],"
                + "\"Digital_Clocks\":[{\"_id\":30,\"name\":\"Mono\"}],\"Weather\":[{\"_id\":1,\"name\":\"Colours\"}]}";
        // A cache 71 minutes old is used as it is. Only Cached shows, because Classic, Mono and
        // Colours are already installed and hidden.
        cache(71, feed);
        StoreFragment store = openStore();
        assertPages(store, new String[]{"Analog", "Digital", "Weather"}, "Cached");
        assertEquals(0, grid(store, 1).getCount() + grid(store, 2).getCount());

        // At 73 minutes the cache is past the 72-minute limit, so the stub feed is fetched, and
        // both the cached JSON and its time are replaced.
        cache(73, feed);
        store = openStore();
        assertPages(store, new String[]{"Analog", "Digital", "Weather"}, "Station", "Neon", "Flat");
        assertTrue(StoreCache.getCachedJson(app).toString().contains("Station"));
        assertTrue(System.currentTimeMillis() - StoreCache.getCacheTime(app) < 60000);
    }

    @Test
    public void missingShortOrUnpackableDownloadShowsRetryAndInstallsNothing() throws Exception {
        // The cache time is now, so this feed is used without fetching. Package 199 is missing,
        // 201 declares a file_size far above what arrives, and 301 cannot be unpacked.
        cache(0, "{\"Analog_Clocks\":[{\"_id\":199,\"name\":\"Gone\",\"type\":\"analog_clock\",\"image_url\":\"\",\"zip_url\":\""
                + ZIP + "199.zip\"}],\"Digital_Clocks\":[{\"_id\":201,\"name\":\"Neon\",\"type\":\"digital_clock\","
                + "\"image_url\":\"\",\"zip_url\":\"" + ZIP + "201.zip\",\"file_size\":99999999}],"
                + "\"Weather\":[{\"_id\":301,\"name\":\"Flat\",\"type\":\"weather\",\"image_url\":\"\",\"zip_url\":\"" + ZIP + "301.zip\"}]}");
        StoreFragment store = openStore();
        for (int p = 0; p < 3; p++) {
            // A write error while unpacking: a folder stands where the weather package's first image goes.
            new File(app.getFilesDir(), "temp/clear.png").mkdirs();
            GridView grid = grid(store, p);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Await.until(() -> cards(grid, R.id.download_status_txt).equals(Arrays.asList("Retry")));
        }
        TableReader reader = new TableReader(WidgetDatabase.getInstance(app).getReadableDatabase());
        // None of the three ids reaches the database, and notification 1 reads "Download failed".
        assertFalse(reader.queryIds("AnalogClock").contains(199L));
        assertFalse(reader.queryIds("DigitalClock").contains(201L));
        assertFalse(reader.queryIds("Weather").contains(301L));
        notification("Download failed");
    }

    @Test
    public void feedEntryWithoutAPreviewStillInstallsWhenTapped() throws Exception {
        // This entry has no image_url and points at package 101. It still installs under the
        // feed's id 150, carrying 101's dial.
        cache(0, "{\"Analog_Clocks\":[{\"_id\":150,\"name\":\"Bare\",\"type\":\"analog_clock\",\"zip_url\":\"" + ZIP + "101.zip\"}]}");
        GridView grid = grid(openStore(), 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Await.until(() -> cards(grid, R.id.download_status_txt).equals(Arrays.asList("Downloaded")));
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/store/101/dial.png").toPath()),
                row("AnalogClock", 150).getAsByteArray("dial"));
    }

    @Test
    public void storeWithoutNetworkStopsSpinningAndShowsTheCachedFeedHoweverOld() throws Exception {
        // The default ProxySelector is saved and restored in finally because it is JVM-wide and
        // would otherwise carry into later tests.
        ProxySelector network = ProxySelector.getDefault();
        // No network: every connection goes to a closed port.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            StoreFragment store = openStore();
            // With nothing cached, the offline store is empty. A cache 600 minutes old is then
            // still shown, well past the 72-minute limit that applies when the fetch succeeds.
            assertEquals(0, grid(store, 0).getCount() + grid(store, 1).getCount() + grid(store, 2).getCount());
            cache(600, "{\"Analog_Clocks\":[{\"_id\":150,\"name\":\"Cached\"}]}");
            assertPages(openStore(), new String[]{"Analog", "Digital", "Weather"}, "Cached");
        } finally {
            ProxySelector.setDefault(network);
        }
    }

    @Test
    public void rightToLeftStoreMirrorsTabsPagesAndCategories() throws Exception {
        DeviceUtils.setLanguage("fa", app);
        try {
            StoreFragment store = openStore();
            // In right-to-left mode the pager opens at index 2, which holds Analog, now the last
            // page.
            assertEquals(2, ((ViewPager) store.getView().findViewById(R.id.viewpager)).getCurrentItem());
            assertPages(store, new String[]{"Weather", "Digital", "Analog"}, "Flat", "Neon", "Station");
        } finally {
            DeviceUtils.setLanguage("en", app);
        }
    }

    @Test
    public void installerMatchesFileNamesToColumnsParsesColoursAndStaysInItsFolder() throws Exception {
        // Each entry's bytes are its own file name, so a stored blob shows which file filled each
        // column. The file names are matched to the dial, hour, min, sec and preview columns as
        // the list below pairs them. The entry ../outside.png would resolve to the files folder
        // itself, and it must not be written there.
        install(new PackageInfo(401, "A", "analog_clock", "", 0),
                "big_dial.png", "hour_hand.png", "minute.png", "seconds.png", "preview.png", "../outside.png");
        ContentValues analog = row("AnalogClock", 401);
        String[] columns = {"dial", "hour", "min", "sec", "preview"};
        String[] files = {"big_dial.png", "hour_hand.png", "minute.png", "seconds.png", "preview.png"};
        for (int i = 0; i < columns.length; i++) {
            assertEquals(files[i], new String(analog.getAsByteArray(columns[i])));
        }
        assertFalse(new File(app.getFilesDir(), "outside.png").exists());

        // A six-digit value gets alpha FF and an eight-digit value keeps its own alpha, with or
        // without '#'. Both "#123" and "12345" become 0xFF000000.
        String[][] colours = {{"ff0000", "#00ff00"}, {"80ff0000", "#8000ff00"}, {"#123", "12345"}};
        int[][] parsed = {{0xFFFF0000, 0xFF00FF00}, {0x80FF0000, 0x8000FF00}, {0xFF000000, 0xFF000000}};
        for (int i = 0; i < colours.length; i++) {
            install(new PackageInfo(410 + i, "D", "digital_clock", "", "0.5", colours[i][0], colours[i][1], 0),
                    "am.png", "bg.png", "font.otf");
            ContentValues digital = row("DigitalClock", 410 + i);
            assertEquals(parsed[i][0], (int) digital.getAsInteger("hours_color"));
            assertEquals(parsed[i][1], (int) digital.getAsInteger("minutes_color"));
            assertEquals("am.png", new String(digital.getAsByteArray("am")));
            assertEquals("font.otf", digital.getAsString("font"));
        }
        // The package's font file ends up in the files folder.
        assertTrue(new File(app.getFilesDir(), "font.otf").exists());
    }

    private MainActivity open(Intent intent) {
        // Does not idle the main looper; callers wait for what they need.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private StoreFragment openStore() throws Exception {
        // Waits until the progress wheel is gone, then idles so the cards are bound before they
        // are read.
        StoreFragment store = (StoreFragment) open(new Intent("go_store")).getSupportFragmentManager()
                .findFragmentByTag("StoreFragmentTag");
        Await.until(() -> store.progressWheel.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    private static GridView grid(StoreFragment store, int page) {
        // The page fragment's root view is the grid.
        return (GridView) store.pagerAdapter.getItem(page).getView();
    }

    /**
     * Reads only the child views that are laid out, not the adapter's full count.
     */
    private static List<String> cards(GridView grid, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void assertPages(StoreFragment store, String[] titles, String... names) {
        // The indicator's first child holds one TextView per tab. For the first names.length
        // pages, the single card on the page must carry the name given for that page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) store.getView().findViewById(R.id.indicator)).getChildAt(0);
        for (int p = 0; p < titles.length; p++) {
            assertEquals(titles[p], ((TextView) tabs.getChildAt(p)).getText().toString());
            if (p < names.length) {
                assertEquals(Arrays.asList(names[p]), cards(grid(store, p), R.id.theme_name_txt));
            }
        }
    }

    private Notification notification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits because notification 1 is posted asynchronously. Its text must match exactly, not
        // merely exist.
        Await.until(() -> shadowOf(manager).getNotification(1) != null
                && text.equals(String.valueOf(shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT))));
        return shadowOf(manager).getNotification(1);
    }

    private void cache(int minutesAgo, String feed) {
        // Backdates the cache time. For example, 73 minutes ago means now minus 4,380,000 ms.
        app.getSharedPreferences("StoreCache", 0).edit().putString("StoreCacheFile", feed)
                .putLong("StoreCacheTime", System.currentTimeMillis() - minutesAgo * 60000L).commit();
    }

    private ContentValues row(String table, int id) {
        Cursor c = WidgetDatabase.getInstance(app).getReadableDatabase().rawQuery("SELECT * FROM " + table + " WHERE _id=" + id, null);
        // Fails with the table name and id if there is no such row.
        assertTrue(table + id, c.moveToFirst());
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(c, values);
        c.close();
        return values;
    }

    private byte[] asset(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.copy(app.getAssets().open(path), out);
        return out.toByteArray();
    }

    private void install(PackageInfo info, String... names) throws IOException {
        String dir = app.getFilesDir() + "/";
        // Builds 0.zip in the files folder, where each entry's content is its own name.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dir + "0.zip"))) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes());
            }
        }
        // The installer steps run in order: unzip into temp/, save the theme as DOWNLOADED, then
        // clean up.
        WidgetPackageInstaller installer = new WidgetPackageInstaller(dir + "0.zip", dir + "temp/", app);
        installer.unzip();
        installer.saveWidget(info, DownloadState.DOWNLOADED);
        installer.cleanUp();
    }
}
