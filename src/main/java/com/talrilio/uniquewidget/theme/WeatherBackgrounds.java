/*
 * Turns raw English weather condition text into localized text and picks a day or night background
 * drawable for it. Both paths lower-case the text, strip "heavy" and "light", and compare the rest
 * with known condition names. getConditionText uses the match's position in CONDITION_NAMES to
 * index a localized string array. setBackground finds which of the nine CONDITION_GROUPS holds the
 * name and uses that group's index into DAY_BACKGROUNDS or NIGHT_BACKGROUNDS. Night is judged by
 * SunInfo on a calendar in the weather's own time zone.
 */
package com.talrilio.uniquewidget.theme;

import android.content.Context;
import android.view.View;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public abstract class WeatherBackgrounds {

    /**
     * Positions must line up entry by entry with R.array.entries_weather_condition, because the
     * index found here reads the localized name from that array; the last entry also serves as the
     * unknown fallback.
     */
    private static final String[] CONDITION_NAMES = {"Drizzle",
            "Chance of Rain",
            "Rain",
            "Snow",
            "Snow Grains",
            "Ice Crystals",
            "Ice Pellets",
            "Hail",
            "Mist",
            "Fog",
            "Fog Patches",
            "Smoke",
            "Volcanic Ash",
            "Widespread Dust",
            "Sand",
            "Haze",
            "Spray",
            "Dust Whirls",
            "Sandstorm",
            "Low Drifting Snow",
            "Low Drifting Widespread Dust",
            "Low Drifting Sand",
            "Blowing Snow",
            "Blowing Widespread Dust",
            "Blowing Sand",
            "Rain Mist",
            "Rain Showers",
            "Snow Showers",
            "Snow Blowing Snow Mist",
            "Ice Pellet Showers",
            "Hail Showers",
            "Small Hail Showers",
            "Thunderstorm",
            "Chance of a Thunderstorm",
            "Thunderstorms and Rain",
            "Thunderstorms and Snow",
            "Thunderstorms and Ice Pellets",
            "Thunderstorms with Hail",
            "Thunderstorms with Small Hail",
            "Freezing Drizzle",
            "Freezing Rain",
            "Freezing Fog",
            "Patches of Fog",
            "Shallow Fog",
            "Partial Fog",
            "Overcast",
            "Clear",
            "Partly Cloudy",
            "Mostly Cloudy",
            "Scattered Clouds",
            "Small Hail",
            "Squalls",
            "Funnel Cloud",
            "Unknown Precipitation",
            "Unknown"};

    /**
     * Example: "Heavy Rain" reduces to "rain", index 2, so the result is the localized heavy
     * prefix, a space and the localized rain name. Text that matches no condition is returned
     * unchanged, and null or empty text gives the last localized entry.
     */
    public static String getConditionText(String weatherRaw, Context context) {
        String[] conditionList = context.getResources().getStringArray(
                R.array.entries_weather_condition);

        int conditionIndex = -1;
        String prefix = "";
        if (context != null && weatherRaw != null && !weatherRaw.equals("")) {
            conditionIndex = indexOfCondition(weatherRaw);
            if (conditionIndex >= 0) {

                if (weatherRaw.toLowerCase(Locale.US).contains("heavy")) {
                    prefix = context.getResources().getString(
                            R.string.weather_heavy_prefix);
                } else if (weatherRaw.toLowerCase(Locale.US).contains("light")) {
                    prefix = context.getResources().getString(
                            R.string.weather_light_prefix);
                }

                // When DeviceUtils reports reversed word order, the intensity word goes after the
                // condition instead of before it.
                if (DeviceUtils.isReversedWordOrder()) {
                    weatherRaw = conditionList[conditionIndex] + " " + prefix;
                } else {
                    weatherRaw = prefix + " " + conditionList[conditionIndex];
                }
                // Trimming drops the stray space left when no intensity word was found.
                weatherRaw = weatherRaw.trim();
            }

        } else {
            // last entry is the localized "unknown" condition
            weatherRaw = conditionList[conditionList.length - 1];
        }

        return weatherRaw;
    }

    /**
     * Matching ignores case and intensity words anywhere in the text: "Light Snow Showers" becomes
     * "snow showers" and matches index 27; no match gives -1.
     */
    private static int indexOfCondition(String condition) {
        String innerCondition = null;
        if (condition != null) {

            innerCondition = condition.toLowerCase(Locale.ENGLISH).replace(
                    "heavy", "");
            innerCondition = innerCondition.replace("light", "").trim();

            for (int index = 0; index < CONDITION_NAMES.length; index++) {
                if (CONDITION_NAMES[index].toLowerCase(Locale.ENGLISH).trim()
                        .equals(innerCondition)) {
                    return index;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Returns the icon name, with "nt_" prepended at night in the weather's time zone, so an icon
     * named X becomes "nt_X".
     */
    public static String getBackgroundName(WeatherInfo wi, SunInfo si) {

        Calendar location = DateUtils.getCalendar(wi.getTimeZoneString());

        String name;

        name = wi.getIconName();

        if (si.isNight(location)) {
            return "nt_" + wi.getIconName();
        } else {
            return name;
        }

    }

    /**
     * Each of the nine groups shares one background: a group's index selects the drawable at the
     * same position in DAY_BACKGROUNDS and NIGHT_BACKGROUNDS. Names found in no group, such as
     * "Chance of Rain" or "Chance of a Thunderstorm", match nothing in setBackground.
     */
    public static final String CONDITION_GROUPS[][] = {
            {
                    "Drizzle",
                    "Rain", "Hail", "Rain Mist", "Rain Showers", "Ice Crystals",
                    "Ice Pellets", "Freezing Drizzle", "Freezing Rain",
                    "Small Hail Showers", "Small Hail"
            },
            {"Snow", "Snow Grains", "Low Drifting Snow"},
            {
                    "Mist", "Fog", "Fog Patches", "Smoke", "Freezing Fog",
                    "Patches of Fog", "Shallow Fog", "Partial Fog"
            },
            {"Volcanic Ash", "Widespread Dust", "Sand", "Haze", "Spray",
                    "Dust Whirls", "Sandstorm", "Blowing Widespread Dust",
                    "Low Drifting Widespread Dust",
                    "Low Drifting Sand", "Blowing Sand"},
            {
                    "Snow Showers", "Snow Blowing Snow Mist", "Blowing Snow",
                    "Ice Pellet Showers", "Hail Showers"
            },
            {
                    "Thunderstorm", "Thunderstorms and Rain",
                    "Thunderstorms and Snow",
                    "Thunderstorms and Ice Pellets",
                    "Thunderstorms with Hail",
                    "Thunderstorms with Small Hail", "Squalls"
            },
            {"Clear", "Unknown Precipitation", "Unknown"},
            {"Partly Cloudy", "Scattered Clouds", "Funnel Cloud"},
            {"Mostly Cloudy", "Overcast"},
    };

    /**
     * Nine entries, one per condition group, in the same order; the last two groups share the
     * cloudy drawable.
     */
    public static final int DAY_BACKGROUNDS[] = {
            R.drawable.bg_day_raining,
            R.drawable.bg_day_snowy,
            R.drawable.bg_day_fogy,
            R.drawable.bg_day_dusty,
            R.drawable.bg_day_heavysnow,
            R.drawable.bg_day_stormy,
            R.drawable.bg_day_sunny,
            R.drawable.bg_day_cloudy,
            R.drawable.bg_day_cloudy
    };

    /**
     * The dust and storm groups use the day drawables at night as well.
     */
    public static final int NIGHT_BACKGROUNDS[] = {
            R.drawable.bg_night_raining,
            R.drawable.bg_night_snowy,
            R.drawable.bg_night_fogy,
            R.drawable.bg_day_dusty,
            R.drawable.bg_night_heavysnow,
            R.drawable.bg_day_stormy,
            R.drawable.bg_night_clear,
            R.drawable.bg_night_cloudy,
            R.drawable.bg_night_cloudy
    };

    /**
     * With a null target nothing happens; when the condition text matches no group, the target's
     * background is left as it was.
     */
    public static void setBackground(WeatherInfo wi, SunInfo si, View target) {

        if (target == null) {
            return;
        }

        // The groups are copied into lists on each call so indexOf can report which group held the
        // match.
        List<List<String>> CONDITION_GROUPS_TEMP = new ArrayList<List<String>>();
        Calendar location = DateUtils.getCalendar(wi.getTimeZoneString());

        List<String> itemGroup;
        if (wi.getWeatherRaw() != null && !"".equals(wi.getWeatherRaw())) {

            // The count 9 is written out here, so adding a group means changing it along with both
            // background arrays.
            for (int i = 0; i < 9; i++) {
                itemGroup = new ArrayList<String>(Arrays.asList(
                        CONDITION_GROUPS[i]));
                CONDITION_GROUPS_TEMP.add(itemGroup);
            }

            String conditionRaw = wi.getWeatherRaw()
                    .toLowerCase(Locale.US).replace("heavy", "");
            conditionRaw = conditionRaw.replace("light", "").trim();

            // the group index selects the matching day or night background
            for (List<String> itemGroupTemp : CONDITION_GROUPS_TEMP) {

                for (String item : itemGroupTemp) {

                    // Only the group name is lower-cased; "Light Rain Showers" reduces to "rain
                    // showers", matches group 0 and gets the raining drawable.
                    if (conditionRaw.equals(item.toLowerCase(Locale.US))) {

                        target.setBackgroundResource(si.isNight(location) ? NIGHT_BACKGROUNDS[CONDITION_GROUPS_TEMP.indexOf(itemGroupTemp)]
                                : DAY_BACKGROUNDS[CONDITION_GROUPS_TEMP.indexOf(itemGroupTemp)]);
                        return;
                    }

                }

            }

        } else {
            // Missing or empty condition text always gets the sunny day background, whatever the
            // time.
            target.setBackgroundResource(R.drawable.bg_day_sunny);
        }

    }

}
