/*
 * Shows the sun and moon page: tonight's moon phase and picture, the nearest full and new moon
 * dates, sunrise and sunset times, the sun's position on an arc and, at night, the time left until
 * sunrise. onWeatherLoaded stores the weather, moon and sun data, using FakeData for any that is
 * null. It calls updateViews at once if the view exists; otherwise onCreateView calls it after
 * findViews. markShown runs the entry animations that reveal the sections findViews hid. Dates use
 * the weather location's time zone from DateUtils.getCalendar.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.theme.DateUtils;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.MoonDefaults;
import com.talrilio.uniquewidget.utils.PersianDate;
import com.talrilio.uniquewidget.utils.WidgetLayout;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MoonPhaseFragment extends BaseWeatherFragment {

    /**
     * findViews and every later image lookup search inside this view, so it must be inflated
     * before any of them run.
     */
    public View rootView;
    private SunOnCurveView sunOnCurveView;
    private Animation fadeInAnimation;
    private TextView sunsetTimeText;
    private TextView sunriseTimeText;
    private TextView untilSunriseText;
    private TextView newMoonDateText;
    private TextView fullMoonDateText;
    private TextView tonightMoonDateText;
    private TextView tonightMoonText;
    private View fullMoonLayout;
    private View newMoonLayout;
    private View sunInfoLayout;
    private View tonightMoonLayout;
    private AlphaAnimation moonBackgroundAnimation;
    /**
     * Set only by onWeatherLoaded; markShown checks it before reading sunInfo or moonInfo.
     */
    private boolean weatherLoaded = false;
    private WeatherInfo weatherInfo;
    private MoonInfo moonInfo;
    private SunInfo sunInfo;

    public static MoonPhaseFragment newInstance() {
        return new MoonPhaseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the base class's shown state. findViews and updateViews read it through isShown()
        // to decide whether to hide the sections or to draw the arc and moon straight away.
        resetShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weather_moon_phase, container, false);
        findViews();

        // Applies data that arrived before the view existed.
        if (weatherInfo != null)
            updateViews();

        return rootView;
    }

    public void updateViews() {

        // now is in the location's zone; c is a scratch calendar that is reused for each date
        // below.
        Calendar now = DateUtils.getCalendar(weatherInfo.getTimeZoneString());
        Calendar c = Calendar.getInstance();
        c.setTime(now.getTime());
        if (DeviceUtils.usePersianCalendar()) {
            // The Persian calendar path formats each date through formatMoonDate as "day
            // monthName".
            tonightMoonDateText.setText(formatMoonDate(c));
            c.setTime(moonInfo.getNearestFullMoon(now));
            fullMoonDateText.setText(formatMoonDate(c));
            c.setTime(moonInfo.getNearestNewMoon(now));
            newMoonDateText.setText(formatMoonDate(c));

        } else {
            // The Gregorian path uses the user's day/month pattern from AppSettings.
            tonightMoonDateText.setText(DateFormat.format(AppSettings.getDayMonthPattern(getActivity()), now));
            c.setTime(moonInfo.getNearestFullMoon(now));
            fullMoonDateText.setText(DateFormat.format(AppSettings.getDayMonthPattern(getActivity()), c));
            c.setTime(moonInfo.getNearestNewMoon(now));
            newMoonDateText.setText(DateFormat.format(AppSettings.getDayMonthPattern(getActivity()), c));
        }

        List<String> phaseList = Arrays.asList(MoonDefaults.phases);
        String moonPhase = moonInfo.getPhaseofMoon();
        // The phase is lower-cased and trimmed before the lookup, so " Full Moon" can match a
        // "full moon" entry; a phase with no match is shown as received.
        if (phaseList.indexOf(moonInfo.getPhaseofMoon().toLowerCase(Locale.US).trim()) != -1) {
            moonPhase = MoonDefaults.getPhaseName(moonInfo.getPhaseofMoon().toLowerCase(Locale.US).trim(), getActivity());
        }
        tonightMoonText.setText(moonPhase);

        int setHour = sunInfo.getSunset().hour;
        int setMinute = sunInfo.getSunset().minute;
        int riseHour = sunInfo.getSunrise().hour;
        int riseMinute = sunInfo.getSunrise().minute;

        // Single digits get a leading zero: a sunset at 7:05 shows "07:05", while 18:30 stays as
        // it is.
        sunsetTimeText.setText((setHour > 9 ? setHour : "0" + setHour) + ":" +
                (setMinute > 9 ? setMinute : "0" + setMinute));
        sunriseTimeText.setText((riseHour > 9 ? riseHour : "0" + riseHour) + ":" +
                (riseMinute > 9 ? riseMinute : "0" + riseMinute));

        // Once the page is shown, the arc and moon are set directly. The day's percent passed maps
        // onto a 180 degree arc (50 gives 90, 25 gives 45). The picture index is the moon age
        // times 1.2, truncated, so age 14.8 gives moon_phase_17.
        if (isShown()) {
            sunOnCurveView.setAngle((int) ((float) sunInfo.getDayPercentPassed(now) / 100.0 * 180.0));
            sunOnCurveView.setMaxAngle((int) ((float) sunInfo.getDayPercentPassed(now) / 100.0 * 180.0));
            sunOnCurveView.setNightMode(false);
            sunOnCurveView.invalidate();
            ((ImageView) rootView.findViewById(R.id.tonightMoon)).setImageResource(getDrawableId("moon_phase_" + ((int) (moonInfo.getAgeOfMoon() * 1.2F))));
        }
        if (sunInfo.isNight(now)) {
            ((View) untilSunriseText.getParent()).setVisibility(View.VISIBLE);
            sunOnCurveView.setNightMode(true);
            sunOnCurveView.invalidate();

            // Builds today's sunrise in the location's zone and moves it to tomorrow if it has
            // already passed. At 22:00 with sunrise at 06:10, tomorrow's sunrise is used.
            Calendar nxtSunRise = Calendar.getInstance(now.getTimeZone());
            nxtSunRise.setTime(now.getTime());
            nxtSunRise.set(Calendar.HOUR_OF_DAY, sunInfo.getSunrise().hour);
            nxtSunRise.set(Calendar.MINUTE, sunInfo.getSunrise().minute);
            if (nxtSunRise.before(now)) nxtSunRise.add(Calendar.DATE, 1);

            // Whole minutes until sunrise, split into hours and minutes: 490 minutes gives h 8 and
            // m 10, shown as "8:10".
            long t = (nxtSunRise.getTimeInMillis() - now.getTimeInMillis()) / (60 * 1000);
            long h = t / 60;
            long m = t % 60;
            untilSunriseText.setText(h + ":" + m);
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.sunrise_icon);
        } else {
            ((View) untilSunriseText.getParent()).setVisibility(View.GONE);
        }

        if (isShown() && sunInfo.isNight(now)) {
            // When already shown at night, the background appears at once at 0.6 alpha, the same
            // value the markShown fade ends on.
            ImageView moonPhaseBackground = (ImageView) rootView.findViewById(R.id.moonPhaseBackground);
            moonPhaseBackground.setBackgroundResource(R.drawable.moonphase_bg);
            moonPhaseBackground.setAlpha(0.6f);
        }

        loadWeatherData();
    }

    @Override
    public void markShown() {

        // Starts from device time and switches to the location's zone only after data has loaded.
        Calendar now = Calendar.getInstance();
        // sunInfo and moonInfo are only set after onWeatherLoaded, so the moon image and arc wait
        // for weatherLoaded.
        if (weatherLoaded) {
            now = DateUtils.getCalendar(weatherInfo.getTimeZoneString());
            updateMoonImage();
            // Uses the same percent-to-degrees rule as updateViews for the maximum angle and sets
            // the current angle to -1.
            sunOnCurveView.setMaxAngle((int) ((float) sunInfo.getDayPercentPassed(now) / 100.0 * 180.0));
            sunOnCurveView.setAngle(-1);
            sunOnCurveView.invalidate();
        }

        // Uses the fade created earlier, in findViews or the previous call. Each
        // createFadeInAnimation below replaces the field, so each AnimationSet gets its own
        // AlphaAnimation.
        sunInfoLayout.startAnimation(fadeInAnimation);

        AnimationSet animationSet1 = new AnimationSet(true);
        animationSet1.setFillEnabled(true);
        animationSet1.setFillAfter(true);
        createFadeInAnimation();

        animationSet1.addAnimation(fadeInAnimation);
        animationSet1.setStartOffset(0);
        // Slides in from a tenth of the view's own height above while fading in; fill-after keeps
        // the end state.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(fadeInAnimation.getDuration());
        animationSet1.addAnimation(slide);

        // The full moon and new moon sections share one AnimationSet and move together.
        fullMoonLayout.startAnimation(animationSet1);
        newMoonLayout.startAnimation(animationSet1);

        TranslateAnimation slide2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide2.setDuration(fadeInAnimation.getDuration());
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.setFillEnabled(true);
        animationSet2.setFillAfter(true);
        createFadeInAnimation();

        animationSet2.addAnimation(fadeInAnimation);
        animationSet2.addAnimation(slide2);
        animationSet2.setStartOffset(0);

        tonightMoonLayout.startAnimation(animationSet2);

        if (sunInfo.isNight(now)) {
            // At night the background is set invisible, then faded in by
            // createMoonBackgroundAnimation.
            ImageView moonPhaseBackground = (ImageView) rootView.findViewById(R.id.moonPhaseBackground);
            moonPhaseBackground.setBackgroundResource(R.drawable.moonphase_bg);
            moonPhaseBackground.setVisibility(View.INVISIBLE);
            createMoonBackgroundAnimation();
            moonPhaseBackground.startAnimation(moonBackgroundAnimation);
        }

        super.markShown();
    }

    /**
     * Looks up moon_phase_0 to moon_phase_35 and shows the one at the age index. Age times 1.2
     * must stay below 36, so the age must be under 30, or the array lookup throws.
     */
    private void updateMoonImage() {
        ImageView moon = (ImageView) rootView.findViewById(R.id.tonightMoon);
        AnimationDrawable frameAnimation = new AnimationDrawable();
        frameAnimation.setOneShot(true);
        int age = (int) (moonInfo.getAgeOfMoon() * 1.2F);
        int[] moonPhases = new int[36];
        int j = 0;
        for (int i = 0; i < 36; j++) {
            moonPhases[j] = getDrawableId(new StringBuilder("moon_phase_").append(j).toString());
            i++;
        }
        moon.setImageResource(moonPhases[age]);
    }

    /**
     * Before the page is shown, the four sections are hidden so that markShown's fades reveal
     * them. The first fade is created here because markShown starts sunInfoLayout with it before
     * it makes new ones.
     */
    private void findViews() {
        sunsetTimeText = (TextView) rootView.findViewById(R.id.sunsetTime);
        sunriseTimeText = (TextView) rootView.findViewById(R.id.sunriseTime);
        sunOnCurveView = (SunOnCurveView) rootView.findViewById(R.id.sun_on_curve);
        untilSunriseText = (TextView) rootView.findViewById(R.id.untilSunriseTimeTextView);

        fullMoonLayout = rootView.findViewById(R.id.fullMoonLayout);
        fullMoonDateText = (TextView) rootView.findViewById(R.id.fullMoonDate);

        newMoonLayout = rootView.findViewById(R.id.newMoonLayout);
        newMoonDateText = (TextView) rootView.findViewById(R.id.newMoonDate);

        sunInfoLayout = rootView.findViewById(R.id.sunInfoLayout);

        tonightMoonLayout = rootView.findViewById(R.id.tonightMoonLayout);
        tonightMoonDateText = (TextView) rootView.findViewById(R.id.tonightMoonDate);
        tonightMoonText = (TextView) rootView.findViewById(R.id.tonightMoonText);

        if (!isShown()) {
            fullMoonLayout.setVisibility(View.INVISIBLE);
            newMoonLayout.setVisibility(View.INVISIBLE);
            sunInfoLayout.setVisibility(View.INVISIBLE);
            tonightMoonLayout.setVisibility(View.INVISIBLE);
        }
        createFadeInAnimation();
    }

    private void createFadeInAnimation() {
        // Fades from transparent to opaque over 700 ms, and fill-after keeps the views visible at
        // the end.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(700);
        fadeInAnimation.setFillAfter(true);
    }

    private int getDrawableId(String drawableName) {
        int id = 0;
        try {
            // getIdentifier returns 0 for an unknown name; any exception is logged and 0 is
            // returned as well.
            id = getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    private void createMoonBackgroundAnimation() {
        // Fades to 0.6 alpha over two seconds after a half-second delay, ending where updateViews
        // puts a page that is already shown.
        moonBackgroundAnimation = new AlphaAnimation(0.0f, 0.6f);
        moonBackgroundAnimation.setDuration(2000);
        moonBackgroundAnimation.setStartOffset(500);
        moonBackgroundAnimation.setFillAfter(true);
    }

    private String formatMoonDate(Calendar date) {
        // Calendar months start at 0 and PersianDate months start at 1. The Persian month then
        // indexes monthNames at month - 1, so day 5 of the first month gives "5 " followed by
        // monthNames[0].
        PersianDate pd = new PersianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE));
        int day = pd.getDay();
        String month = WidgetLayout.monthNames[pd.getMonth() - 1];
        return new StringBuilder().append(day).append(" ").append(month).toString();
    }

    @Override
    public void onWeatherLoaded(WeatherInfo currentWeatherInfo, ForecastInfo currentForecastInfo, HourlyInfo currentHourlyInfo, MoonInfo forecastedMoonInfo, SunInfo forecastedSunInfo) {
        // Each null argument is replaced with FakeData, so all three fields are non-null once this
        // has run.
        weatherInfo = currentWeatherInfo != null ? currentWeatherInfo : FakeData.newWeatherInfo();
        moonInfo = forecastedMoonInfo != null ? forecastedMoonInfo : FakeData.newMoonInfo();
        sunInfo = forecastedSunInfo != null ? forecastedSunInfo : FakeData.newSunInfo();

        weatherLoaded = true;
        // When getView() is null, onCreateView applies the data later because weatherInfo is already
        // set.
        if (getView() != null) updateViews();
    }
}
