/*
 * Screen fragment that shows four weather pages for one address in a ViewPager, with a tab strip
 * and location title inside a toolbar handed to the activity. The address comes from the arguments
 * or, without them, from AddressRepository's current address. loadAddress fills the five weather
 * parts from the repository cache, and while the fragment is started, EventBus events replace
 * single parts. After each change updateViews checks that all five are present, then sets the
 * title, hides the loading layer and passes the data to every page extending BaseWeatherFragment.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.theme.FontUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.AbstractWeatherInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherInfoCache;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;
import com.talrilio.uniquewidget.widget.update.CurrentWeatherEvent;
import com.talrilio.uniquewidget.widget.update.ForecastEvent;
import com.talrilio.uniquewidget.widget.update.HourlyEvent;
import com.talrilio.uniquewidget.widget.update.MoonEvent;
import com.talrilio.uniquewidget.widget.update.SunEvent;
import com.talrilio.uniquewidget.widget.update.WeatherInfoResolver;

public class WeatherPagerFragment extends BaseMainFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = WeatherPagerFragment.class.getSimpleName();

    private AddressInfo address;
    protected WeatherInfo weatherInfo;
    protected ForecastInfo forecastInfo;
    protected HourlyInfo hourlyInfo;
    protected MoonInfo moonInfo;
    protected SunInfo sunInfo;

    Fragment[] pages;
    private View rootView;
    private Toolbar toolbar;

    public static WeatherPagerFragment newInstance(AddressInfo address) {
        WeatherPagerFragment f = new WeatherPagerFragment();
        Bundle args = new Bundle();
        // The address travels as a nested bundle under "address", which onCreate reads back with
        // AddressInfo.fromBundle.
        args.putBundle("address", address.toBundle());
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            address = AddressInfo.fromBundle(arguments.getBundle("address"));
        } else {
            // The current address may be null; onCreateView then shows "Searching..." and
            // resolveInfo adopts the address of the first event.
            address = AddressRepository.getCurrentAddress(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.activity_screen_slide, container, false);
        // Inflated with no parent, as the toolbar is handed to the activity through attachToolbar
        // rather than placed in rootView.
        toolbar = (Toolbar) inflater.inflate(R.layout.actionbar_view,null);
        attachToolbar(toolbar);


        // Casting to MainActivity ties this fragment to that activity; an open drawer is closed
        // when the view is built.
        if (((MainActivity) getActivity()).isDrawerOpen()) {
            ((MainActivity) getActivity()).closeDrawer();
        }
        TextView title = (TextView) toolbar.findViewById(R.id.locationTitle);
        FontUtils.setFont(title, "Roboto-Light.ttf");

        // Pages must exist before loadAddress below, since updateViews loops over them.
        createPages();

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // A limit of 4 with four pages keeps every page alive while any one is shown.
        pager.setOffscreenPageLimit(4);

        WeatherPagerAdapter pagerAdapter = new WeatherPagerAdapter(this, getChildFragmentManager());

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) toolbar.findViewById(R.id.tabs);
        // A divider color with alpha 0 hides the dividers.
        tabs.setDividerColor(Color.argb(0, 0, 0, 0));
        applyTabPadding(tabs);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        // The tab strip forwards page changes here; all three callbacks are empty.
        tabs.setOnPageChangeListener(this);

        // rootView and toolbar are assigned above, so updateViews can reach the title and loading
        // layer when loadAddress completes the data.
        if (address == null) {
            title.setText("Searching...");
        } else {
            loadAddress(address);
        }

        return rootView;
    }

    /**
     * Every part is replaced, even with null, so a cache missing any part leaves updateViews
     * waiting until events supply it; the address is stored before updateViews reads it for the
     * title.
     */
    public void loadAddress(AddressInfo address) {

        WeatherRepository weatherRepository = WeatherRepository.forAddress(getActivity(), address);

        WeatherInfoCache cache = weatherRepository.getCache();

        this.address = address;
        weatherInfo = cache.getWeatherInformation();
        forecastInfo = cache.getForecastInformation();
        hourlyInfo = cache.getHourlyInformation();
        moonInfo = cache.getMoonInformation();
        sunInfo = cache.getSunInformation();
        updateViews();
    }

    @Override
    public void onStart() {
        // Registered in onStart and removed in onStop, so events arriving while stopped are not
        // delivered here; EventBus calls the onEventMainThread methods on the main thread.
        super.onStart();
        // subscribe to weather update events
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    private AbstractWeatherInfo resolveInfo(WeatherInfoResolver resolver) {
        AbstractWeatherInfo info;
        // Without an address, the resolver's default info is used and its address is adopted, so
        // later events look up that city.
        if (address == null) {
            info = resolver.getDefaultInfo();
            address = info.getAddress();
        } else {
            info = resolver.getInfoForCity(address.getCity());
        }
        return info;
    }

    public void onEventMainThread(CurrentWeatherEvent event) {
        // Each event is a WeatherInfoResolver; the cast picks the part matching the event type,
        // and updateViews runs even if other parts are still missing.
        weatherInfo = (WeatherInfo) resolveInfo(event);
        updateViews();
    }

    public void onEventMainThread(ForecastEvent event) {
        forecastInfo = (ForecastInfo) resolveInfo(event);
        updateViews();
    }

    public void onEventMainThread(HourlyEvent event) {
        hourlyInfo = (HourlyInfo) resolveInfo(event);
        updateViews();
    }

    public void onEventMainThread(MoonEvent event) {
        moonInfo = (MoonInfo) resolveInfo(event);
        updateViews();
    }

    public void onEventMainThread(SunEvent event) {
        sunInfo = (SunInfo) resolveInfo(event);
        updateViews();
    }

    private void updateViews() {
        // Nothing is shown until all five parts are present, so a single event never leaves pages
        // with partial data.
        if (isDataIncomplete()) {
            return;
        }

        //Update address
        TextView title = (TextView) toolbar.findViewById(R.id.locationTitle);
        // Falls back to "N/A" when no address is known.
        title.setText(address != null ? address.getCity() : "N/A");
        //Hide loading layer
        rootView.findViewById(R.id.loading_wait_layer).setVisibility(View.INVISIBLE);

        //Update weather pages
        for (Fragment page : pages) {
            // Only pages extending BaseWeatherFragment receive the data.
            if (page instanceof BaseWeatherFragment) {
                ((BaseWeatherFragment) page).onWeatherLoaded(weatherInfo, forecastInfo, hourlyInfo, moonInfo, sunInfo);
            }
        }
    }


    private boolean isDataIncomplete() {
        // Requires all five parts; any null one keeps the loading layer in place.
        return weatherInfo == null || forecastInfo == null || hourlyInfo == null || sunInfo == null
                || moonInfo == null;
    }


    @Override
    public void onStop() {
        super.onStop();
        // unsubscribe from weather update events
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    private void createPages() {
        // The icon arrays below list one drawable per page in this same order.
        pages = new Fragment[4];
        pages[0] = WeatherHomeFragment.newInstance();
        pages[1] = DailyForecastFragment.newInstance();
        pages[2] = HourlyForecastFragment.newInstance();
        pages[3] = MoonPhaseFragment.newInstance();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Indexed like pages; selectedIcons holds the selected variant at the same index.
     */
    int[] unselectedIcons = {
            R.drawable.weather_nav_oneday,
            R.drawable.weather_nav_forecast,
            R.drawable.weather_nav_hourlyforecast,

            R.drawable.weather_nav_moonphase,
    };


    int[] selectedIcons = {
            R.drawable.weather_nav_oneday_selected,
            R.drawable.weather_nav_forecast_selected,
            R.drawable.weather_nav_hourlyforecast_selected,

            R.drawable.weather_nav_moonphase_selected,
    };

    @Override
    public void onPageSelected(int i) {

    }

    private void applyTabPadding(PagerSlidingTabStrip tabs) {


        // SCREENLAYOUT_SIZE_MASK isolates the size class; padding in dp is 12 landscape or 8
        // portrait on large, 3 or 0 on small, 4 or 2 on normal, and 1 or -2 for any other class
        // such as xlarge.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(12,getActivity()));
            }

            else {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(8,getActivity()));

            }


        }
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(3,getActivity()));

            }

            else {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(0,getActivity()));

            }


        }
        else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(4,getActivity()));
            }

            else {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(2,getActivity()));

            }


        } else {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(1,getActivity()));

            } else {
                tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(-2,getActivity()));

            }


        }

    }

}
