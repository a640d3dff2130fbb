/*
 * Shows current conditions on the home page. onWeatherLoaded stores the weather, forecast, moon
 * and sun data (FakeData replaces any null), ends a pull-to-refresh, and fills the views through
 * updateViews if the view exists; otherwise onCreateView fills them after inflating. updateViews
 * writes temperatures in the chosen unit and wind and visibility converted to kilometres or miles,
 * and shows "N/A" for readings that are missing, non-numeric or not above zero. Until the page is
 * marked shown, the detail views stay invisible; markShown reveals them with staggered slide and
 * fade animations. Pulling down starts a forced update through PullRefreshListener.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.settings.DistanceUnit;
import com.talrilio.uniquewidget.settings.TemperatureUnit;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.theme.WeatherBackgrounds;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.widget.degree.LocalizedDate;

import java.util.Locale;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class WeatherHomeFragment extends BaseWeatherFragment {

    /**
     * Offset added to every animation delay in markShown; at 0 the steps start at 0, 400, 800,
     * 1200 and 1600 ms.
     */
    private static int animationBaseDelay = 0;

    private ViewGroup rootView;
    private DigitalClock digitalClock;
    private ImageView backgroundImage, weatherIconView;
    private TextView temperatureText, feelsLikeText, lowTemperatureText,
            highTemperatureText, weatherStateText, windInfoText, lastUpdateText;
    private TextView precipitationText, humidityText, visibilityText;
    private View lowHighStateLayout, windLayout, humidityLayout, precipitationLayout, visibilityLayout;
    private LinearLayout feelsLikeLayout;
    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * Read by PullRefreshListener for the city name sent with a forced update.
     */
    protected WeatherInfo weatherInfo;
    protected ForecastInfo forecastInfo;
    protected MoonInfo moonInfo;
    protected SunInfo sunInfo;

    public static WeatherHomeFragment newInstance() {
        return new WeatherHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance starts in the not-shown state, so findViews hides the detail views until
        // markShown runs.
        resetShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_weather_home, container, false);
        initViews();
        // A non-null weatherInfo means data arrived before the view, so the freshly found views
        // are filled at once.
        if (weatherInfo != null) {
            updateViews();
        }
        return rootView;
    }

    private void initViews() {
        findViews();
        setupPullToRefresh();
    }

    private void setupPullToRefresh() {
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
        // allChildrenArePullable lets the pull gesture start on any child of the layout, and the
        // listener sends the forced update.
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(new PullRefreshListener(this))
                .setup(pullToRefreshLayout);
    }

    private void findViews() {
        digitalClock = (DigitalClock) rootView.findViewById(R.id.digitalClock1);
        lastUpdateText = (TextView) rootView.findViewById(R.id.lastUpdateTextView);
        backgroundImage = (ImageView) rootView.findViewById(R.id.textureViewLayout);
        temperatureText = (TextView) rootView.findViewById(R.id.temperature);
        feelsLikeText = (TextView) rootView.findViewById(R.id.feelsLike);
        feelsLikeLayout = (LinearLayout) rootView.findViewById(R.id.feelsLikeLayout);
        lowTemperatureText = (TextView) rootView.findViewById(R.id.lowTemperature);
        highTemperatureText = (TextView) rootView.findViewById(R.id.highTemperature);
        weatherStateText = (TextView) rootView.findViewById(R.id.weatherState);
        weatherIconView = (ImageView) rootView.findViewById(R.id.weatherIcon);
        windInfoText = (TextView) rootView.findViewById(R.id.windInfo);
        precipitationText = (TextView) rootView.findViewById(R.id.precipitationInfo);
        humidityText = (TextView) rootView.findViewById(R.id.humidityInfo);
        visibilityText = (TextView) rootView.findViewById(R.id.visibilityInfo);
        lowHighStateLayout = rootView.findViewById(R.id.lowHighStateLayout);
        windLayout = rootView.findViewById(R.id.windLayout);
        humidityLayout = rootView.findViewById(R.id.humidityLayout);
        precipitationLayout = rootView.findViewById(R.id.precipitationLayout);
        visibilityLayout = rootView.findViewById(R.id.visibilityLayout);

        // INVISIBLE rather than GONE keeps each view's layout space, so the page does not reflow
        // when markShown reveals them.
        if (!isShown()) {
            temperatureText.setVisibility(View.INVISIBLE);
            feelsLikeLayout.setVisibility(View.INVISIBLE);
            lowHighStateLayout.setVisibility(View.INVISIBLE);
            weatherIconView.setVisibility(View.INVISIBLE);
            windLayout.setVisibility(View.INVISIBLE);
            humidityLayout.setVisibility(View.INVISIBLE);
            precipitationLayout.setVisibility(View.INVISIBLE);
            visibilityLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateViews() {
        // -1 marks a missing reading; any value not above zero is printed as "N/A" further down.
        float windSpeed = -1;
        float visibility = -1;
        String speedUnit;

        loadWeatherBackground(weatherInfo, sunInfo, backgroundImage);

        String timeZoneString = "GMT" + weatherInfo.getTimeZoneString();

        // The clock and last-update text are set only on tablets.
        if (DensityUtils.isTablet(getActivity())) {
            digitalClock.setFormat(AppSettings.getClockFormat(getActivity()));
            digitalClock.setTimezoneString(timeZoneString);
            // "kk" prints the hour as 1 to 24, so midnight appears as 24.
            lastUpdateText.setText(getString(R.string.last_update) + "\n" + new LocalizedDate(weatherInfo.getLastUpdate()).format("yy/MM/dd kk:mm"));
        }

        // If the setting matches neither unit, all four temperature texts keep their previous
        // contents.
        if (AppSettings.getTemperatureUnit(getActivity()) == TemperatureUnit.CELSIUS) {

            temperatureText.setText(weatherInfo.getTemperatureCentigrade() + "°");
            feelsLikeText.setText(weatherInfo.getFeelslikeCentigrade() + "°");

            // Low and high values are shown without the degree sign that the current and
            // feels-like values get.
            lowTemperatureText.setText(forecastInfo.getTodayLowTemperatureCelsius() + "");
            highTemperatureText.setText(forecastInfo.getTodayHighTemperatureCelsius() + "");

        } else if (AppSettings.getTemperatureUnit(getActivity()) == TemperatureUnit.FAHRENHEIT) {
            temperatureText.setText(weatherInfo.getTemperatureFahrenheit() + "°");
            feelsLikeText.setText(weatherInfo.getFeelslikeFahrenheit() + "°");

            lowTemperatureText.setText(forecastInfo.getTodayLowTemperatureFahrenheit() + "");
            highTemperatureText.setText(forecastInfo.getTodayHighTemperatureFahrenheit() + "");
        }
        weatherStateText.setText(weatherInfo.getWeather(getActivity()));
        // Both unit branches read the kilometre values; the mile branch divides by 1.60934, so a
        // reading of "16" becomes 9.94 and is shown as "9.9".
        if (AppSettings.getSpeedUnit(getActivity()) == DistanceUnit.KM) {
            speedUnit = "km";
            try {
                // A non-numeric string throws NumberFormatException and leaves -1, which prints as
                // "N/A".
                windSpeed = Float.valueOf(weatherInfo.getWindSpeedKph());
            } catch (NumberFormatException e) {
                windSpeed = -1;
            }

            try {
                visibility = Float.valueOf(weatherInfo.getVisibilityKm());
            } catch (NumberFormatException e) {
                visibility = -1;
            }
        } else if (AppSettings.getSpeedUnit(getActivity()) == DistanceUnit.MILE) {
            speedUnit = "mi";
            try {
                windSpeed = Float.valueOf(weatherInfo.getWindSpeedKph()) / 1.60934f;
            } catch (NumberFormatException e) {
                windSpeed = -1;
            }
            try {
                visibility = Float.valueOf(weatherInfo.getVisibilityKm()) / 1.60934f;
            } catch (NumberFormatException e) {
                visibility = -1;
            }

        } else {
            // Any other unit leaves wind and visibility at -1, so both show "N/A" with the "km"
            // label.
            speedUnit = "km";
        }

        // Locale.ENGLISH keeps a dot as the decimal separator in every locale; a zero reading also
        // becomes "N/A".
        String windSpeedStr = windSpeed > 0 ? String.format(Locale.ENGLISH, "%.1f", windSpeed) : "N/A";
        String visibilityStr = visibility > 0 ? String.format(Locale.ENGLISH, "%.1f", visibility) : "N/A";

        // Yields text such as "12.0 km/h" followed by the wind direction string.
        windInfoText.setText(windSpeedStr + " " + speedUnit + "/h " + weatherInfo.getWindDirection());
        precipitationText.setText(forecastInfo.getTodayProbabilityOfPrecipitation() + "%");
        humidityText.setText(weatherInfo.getRelativeHumidity());
        // Visibility takes the same unit label as wind, without the "/h".
        visibilityText.setText(visibilityStr + " " + speedUnit);


        try {
            // The icon name comes from the same lookup that picks the background.
            String iconName = WeatherBackgrounds.getBackgroundName(weatherInfo, sunInfo);
            setWeatherIcon(weatherIconView, iconName, getResources().getColor(R.color.blue_weather_pages_icons));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after all fields are filled.
        loadWeatherData();
    }

    @Override
    public void markShown() {
        // Staggered reveal: temperature first, then feels-like, then the low/high row together
        // with the icon fade, then wind with humidity, then precipitation with visibility, 400 ms
        // apart.
        slideInViews(animationBaseDelay, temperatureText);
        slideInViews(animationBaseDelay + 400, feelsLikeLayout);
        slideInViews(animationBaseDelay + 800, lowHighStateLayout);
        fadeInViews(animationBaseDelay + 800, weatherIconView);
        slideInViews(animationBaseDelay + 1200, windLayout, humidityLayout);
        slideInViews(animationBaseDelay + 1600, precipitationLayout, visibilityLayout);

        // The base class is told the page is shown only after all animations have been started.
        super.markShown();
    }

    private AlphaAnimation createFadeInAnimation() {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
        // 700 ms, and fillAfter keeps the views at full alpha once the fade ends.
        fadeInAnimation.setDuration(700);
        fadeInAnimation.setFillAfter(true);

        return fadeInAnimation;
    }

    private void fadeInViews(final int baseDelay, final View... views) {
        AlphaAnimation alphaAnimation = createFadeInAnimation();
        alphaAnimation.setStartOffset(baseDelay);

        startAnimations(alphaAnimation, views);
    }

    private void slideInViews(final int baseDelay, final View... views) {
        // true shares one interpolator between the fade and the slide.
        AnimationSet as = new AnimationSet(true);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        // The offset on the set delays both child animations together.
        as.setStartOffset(baseDelay);
        as.addAnimation(createFadeInAnimation());
        // Moves each view from 12% of its own height above its place down to its place while it
        // fades in.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, (float) -0.12, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(700);
        as.addAnimation(translateAnimation);

        startAnimations(as, views);
    }

    private void startAnimations(final Animation alphaAnimation,
                                 final View... views) {
        // One Animation instance is shared by all views of a call, so they move in lockstep.
        for (View view : views)
            view.startAnimation(alphaAnimation);
    }

    private void loadWeatherBackground(final WeatherInfo weatherInfo, final SunInfo sunInfo, View view) {
        WeatherBackgrounds.setBackground(weatherInfo, sunInfo, view);
    }

    /**
     * pullToRefreshLayout.setRefreshComplete() is called before the view check, whenever a layout reference exists.
     */
    @Override
    public void onWeatherLoaded(WeatherInfo weatherInfo, ForecastInfo forecastInfo,
                                HourlyInfo hourlyInfo, MoonInfo moonInfo, SunInfo sunInfo) {

        if (pullToRefreshLayout != null) {
            // Ends the refresh indicator started by a pull; loads that were not started by a pull
            // also make this call.
            pullToRefreshLayout.setRefreshComplete();
        }
        this.weatherInfo = weatherInfo != null ? weatherInfo : FakeData.newWeatherInfo();
        this.forecastInfo = forecastInfo != null ? forecastInfo : FakeData.newForecastInfo();
        this.moonInfo = moonInfo != null ? moonInfo : FakeData.newMoonInfo();
        // After these fallbacks none of the four fields is null, which updateViews and
        // PullRefreshListener depend on.
        this.sunInfo = sunInfo != null ? sunInfo : FakeData.newSunInfo();

        // With no view yet, onCreateView will call updateViews because weatherInfo is now set.
        if (getView() != null) {
            updateViews();
        }
    }
}
