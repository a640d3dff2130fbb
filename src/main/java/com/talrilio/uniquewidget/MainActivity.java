/*
 * Main screen: a drawer of six fixed items beside a content frame whose fragment is replaced by
 * intents, drawer picks and address choices. onCreate starts UpdateService, sends an analytics
 * screen view, sets up the image loader and registers a listener that rebuilds the drawer on
 * preference changes. It then loads addresses and builds the drawer before routing the launch
 * intent, and onNewIntent routes later intents the same way. selectedPosition marks the
 * highlighted drawer row, and drawerAdapter is notified after each change so rows redraw. Leaving
 * the app takes two back presses within three seconds.
 */
package com.talrilio.uniquewidget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.talrilio.uniquewidget.battery.BatteryPagerFragment;
import com.talrilio.uniquewidget.help.HelpFragment;
import com.talrilio.uniquewidget.theme.NetworkUtils;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.settings.SettingsFragment;
import com.talrilio.uniquewidget.store.DownloadedThemesFragment;
import com.talrilio.uniquewidget.store.StoreFragment;
import com.talrilio.uniquewidget.utils.DrawerArrowDrawable;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weatherpages.IMainActivity;
import com.talrilio.uniquewidget.weatherpages.LocationsFragment;
import com.talrilio.uniquewidget.weatherpages.NoDataFragment;
import com.talrilio.uniquewidget.weatherpages.WeatherPagerFragment;
import com.talrilio.uniquewidget.widget.update.UpdateService;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements IMainActivity{
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so the value outlives any one activity instance; starting at 0 means the first press
     * always shows the exit toast.
     */
    private static long lastBackPressTime = 0;
    /**
     * The first four items pass two drawables and 0 as the last argument; SETTINGS_ITEM and
     * HELP_ITEM pass 0, 0 and one drawable last. All six are matched by identity with == in
     * selectItem and onDrawerItemSelected.
     */
    public static final DrawerItem THEME_STORE_ITEM = new DrawerItem(R.string.theme_store,
            R.drawable.sidemenu_store, R.drawable.sidemenu_store_selected, 0);
    public static final DrawerItem BATTERY_ITEM = new DrawerItem(R.string.battery,
            R.drawable.sidemenu_battery, R.drawable.sidemenu_battery_selected, 0);
    public static final DrawerItem WEATHER_ITEM = new DrawerItem(R.string.weather,
            R.drawable.sidemenu_weather, R.drawable.sidemenu_weather_selected, 0);
    public static final DrawerItem WIDGETS_ITEM = new DrawerItem(R.string.my_widgets,
            R.drawable.sidemenu_widgets, R.drawable.sidemenu_widgets_selected, 0);
    public static final DrawerItem SETTINGS_ITEM = new DrawerItem(R.string.settings_upper, 0, 0,
            R.drawable.sidemenu_settings);
    public static final DrawerItem HELP_ITEM = new DrawerItem(R.string.help, 0, 0, R.drawable.sidemenu_tutorial);
    ArrayList<DrawerItem> drawerItems;
    /**
     * Stays -1 until initDrawerItems sets it to the weather row's index, which is 2 with the fixed
     * item order.
     */
    int selectedPosition;
    /**
     * Never null after loadAddresses, which replaces a null result with an empty list.
     */
    public ArrayList<AddressInfo> addresses;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    public DrawerListAdapter drawerAdapter;
    public DynamicListView drawerList;

    public MainActivity() {
        selectedPosition = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started on every creation of the activity, before the layout is set.
        startService(new Intent(this, UpdateService.class));
        setContentView(R.layout.activity_main);

        // Casting getApplication requires the application class to be AppController; otherwise
        // this line throws ClassCastException.
        com.google.android.gms.analytics.Tracker tracker = ((AppController) getApplication()).getTracker(
                TrackerType.APP_TRACKER);

        tracker.setScreenName("Test");
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());


        setupImageLoader();
        setupPreferenceListener();
        loadAddresses();
        // setupDrawer must run before handleIntent, which reads drawerItems and drawerAdapter when
        // it shows weather screens.
        setupDrawer();

        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent still returns the intent that created the
        // activity.
        handleIntent(intent);
    }

    /**
     * Order matters: on a first run, help is shown whatever the intent asks for. The downloads
     * screen can be requested through the action or through an "action" string extra. With no
     * matching action, an "Address" bundle extra opens that address, and without one the weather
     * screen opens.
     */
    private void handleIntent(Intent intent) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        if (AppSettings.isFirstRun(getApplicationContext())) {
            showHelpFragment();
        } else if ("go_store".equals(intent.getAction())) {
            Fragment f = new StoreFragment();
            fm.beginTransaction().replace(R.id.content_frame, f, "StoreFragmentTag").commit();
        } else if ("go_my_downloads".equals(intent.getAction())
                || "go_my_downloads".equals(intent.getStringExtra("action"))) {
            fm.beginTransaction().replace(R.id.content_frame, new DownloadedThemesFragment(), "StoreDownloadFragmentTag").commit();
        } else if ("go_battery".equals(intent.getAction())) {

            fm.beginTransaction().replace(R.id.content_frame, new BatteryPagerFragment(), "fragment").commit();

        } else if ("go_locations".equals(intent.getAction())) {
            showWeatherPages();
        }else {
            Bundle address = intent.getBundleExtra("Address");
            if (address == null) {
                showWeatherFragment();
            } else {
                showAddress(AddressInfo.fromBundle(address));
            }
        }
    }

    void showHelpFragment() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        HelpFragment f = new HelpFragment();
        fm.beginTransaction().replace(R.id.content_frame, f, "fragment").commit();
    }

    public void showWeatherFragment() {
        // With no saved addresses the placeholder fragment is shown and the drawer selection is
        // left unchanged.
        if (addresses == null || addresses.isEmpty()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new NoDataFragment(), "fragment").commit();
            return;
        }
        // The weather row is selected and expanded before the pager replaces the content.
        selectedPosition = drawerItems.indexOf(WEATHER_ITEM);
        drawerAdapter.notifyDataSetChanged();
        drawerAdapter.expand(selectedPosition);
        WeatherPagerFragment fragment = new WeatherPagerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
    }

    private void setupPreferenceListener() {
        this.preferenceListener = new PreferenceChangeListener(this);
        AddressRepository.getInstance(getApplicationContext()).registerPreferenceListener(this.preferenceListener);
    }

    void onDrawerItemSelected(int position) {
        // The drawer stays open only when the weather row is picked; every other item closes it
        // before selection.
        if (!(drawerItems.get(position) == WEATHER_ITEM)) {
            closeDrawer();
        }
        selectItem(position);
    }

    /**
     * Called from onCreate and on every preference change. Each call reloads addresses, builds a
     * new item list and adapter, resets selectedPosition to the weather row and expands that row.
     * It also installs a new toggle click listener.
     */
    public void setupDrawer() {
        loadAddresses();
        initDrawerItems();
        // The layout's left_drawer must be a DynamicListView, or this cast throws
        // ClassCastException.
        drawerList = (DynamicListView) findViewById(R.id.left_drawer);
        drawerAdapter = new DrawerListAdapter(this, this, drawerItems);
        drawerList.setAdapter(drawerAdapter);
        drawerAdapter.setExpandCollapseListener(new DrawerItemClickListener(this));
        drawerAdapter.expand(drawerItems.indexOf(WEATHER_ITEM));
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ImageView drawerToggle = (ImageView) findViewById(R.id.drawer_arrow);
        Resources resources = getResources();
        DrawerArrowDrawable drawable = new DrawerArrowDrawable(resources);
        drawable.setColor(resources.getColor(R.color.white));
        drawerToggle.setImageDrawable(drawable);
        drawable.attachTo(drawerLayout);
        drawerToggle.setOnClickListener(new DrawerToggleClickListener(this, drawerLayout));
    }

    private void initDrawerItems() {
        drawerItems = new ArrayList<>();
        drawerItems.add(THEME_STORE_ITEM);
        drawerItems.add(BATTERY_ITEM);
        drawerItems.add(WEATHER_ITEM);
        drawerItems.add(WIDGETS_ITEM);
        drawerItems.add(SETTINGS_ITEM);
        drawerItems.add(HELP_ITEM);
        selectedPosition = drawerItems.indexOf(WEATHER_ITEM);
    }

    /**
     * The clicked view's id is used as an index into addresses, so ids must equal list positions;
     * any other id throws IndexOutOfBoundsException.
     */
    void onAddressClicked(View v) {
        AddressInfo adr = addresses.get(v.getId());
        showAddress(adr);
        closeDrawer();
    }

    public void showAddress(AddressInfo address) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.content_frame);
        // An existing weather pager is reused and simply loads the new address; otherwise a new
        // pager built for that address replaces the content.
        if (f instanceof WeatherPagerFragment) {
            ((WeatherPagerFragment) f).loadAddress(address);
        } else {
            f = WeatherPagerFragment.newInstance(address);
            fm.beginTransaction().replace(R.id.content_frame, f, "fragment").commit();
        }

        // The weather row is marked as selected here but is not expanded.
        selectedPosition = drawerItems.indexOf(WEATHER_ITEM);
        drawerAdapter.notifyDataSetChanged();
    }

    public void showWeatherPages(){

            closeDrawer();
            selectedPosition = drawerItems.indexOf(WEATHER_ITEM);
            drawerAdapter.expand(selectedPosition);
        drawerAdapter.notifyDataSetChanged();


            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        LocationsFragment f = new LocationsFragment();
            fm.beginTransaction().replace(R.id.content_frame, f, "fragment").commit();


    }
    private void showStoreFragment(int selectedTab) {
        // Without any network the store is not opened: a long toast appears and the current
        // fragment stays.
        if (NetworkUtils.getConnectionType(this) == NetworkUtils.TYPE_NONE) {
            Toast.makeText(this, R.string.store_no_internet_connection,
                    Toast.LENGTH_LONG).show();
            return;
        }

        Bundle params = new Bundle();

        StoreFragment f = new StoreFragment();
        f.setArguments(params);

        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f, "StoreFragmentTag").commit();
    }

    private void selectItem(int position) {
        // Re-selecting the current row does nothing. Picking the weather row only reloads
        // addresses and does not replace the content fragment. Other rows replace it, except the
        // store, which may only show the offline toast.
        if (position != selectedPosition) {
            selectedPosition = position;
            drawerAdapter.notifyDataSetChanged();
            if (drawerItems.get(position) == WEATHER_ITEM) {
                loadAddresses();
            } else if (drawerItems.get(position) == WIDGETS_ITEM) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MyWidgetsFragment(), "fragment").commit();
            } else if (drawerItems.get(position) == BATTERY_ITEM) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new BatteryPagerFragment(), "fragment").commit();

            } else if (drawerItems.get(position) == HELP_ITEM) {
                showHelpFragment();
            } else if (drawerItems.get(position) == SETTINGS_ITEM) {
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingsFragment(), "fragment").commit();
            } else if (drawerItems.get(position) == THEME_STORE_ITEM) {
                showStoreFragment(0);
            }
        }
    }

    private void loadAddresses() {
        // A null result from the repository becomes an empty list, so callers can test isEmpty
        // without a null check.
        addresses = AddressRepository.getInstance(getApplicationContext()).loadAddresses();


        if (addresses == null) {
            addresses = new ArrayList<>();
        }
    }

    public boolean isDrawerOpen() {
        // Drawer state is checked through the drawer_root view rather than by gravity.
        return ((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(findViewById(R.id.drawer_root));
    }

    public void openDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(findViewById(R.id.drawer_root));
    }

    public void closeDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(findViewById(R.id.drawer_root));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void setupImageLoader() {

        // Images are cached in memory and on disk, and img_loading is shown while each one loads;
        // init configures the process-wide ImageLoader singleton.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.img_loading)
                .cacheOnDisk(true).resetViewBeforeLoading(false).build();

        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onBackPressed() {
        // While the downloads screen is open and a network is up, back returns to the store instead of exiting.
        if (getSupportFragmentManager().findFragmentByTag("StoreDownloadFragmentTag") != null
                && NetworkUtils.getConnectionType(this) != NetworkUtils.TYPE_NONE) {
            showStoreFragment(0);
        } else {
            // Exit only on a second back press within three seconds
            if ((lastBackPressTime + 3000) > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Toast.makeText(getBaseContext(), R.string.exitMessage, Toast.LENGTH_LONG).show();
            }
            // Updated on every press outside the downloads case, including the press that exits.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    public void showFragment(Fragment f){
        // A null fragment is ignored.
        if (f!=null)
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f, "fragment").commit();
    }

    @Override
    public void setToolbar(Toolbar toolbar){
        // The placeholder only ever holds the newest toolbar, which then also becomes the support
        // action bar.
        FrameLayout placeHolder = (FrameLayout) findViewById(R.id.actionBarContainer);
        placeHolder.removeAllViews();
        placeHolder.addView(toolbar);

        setSupportActionBar(toolbar);
    }

}
