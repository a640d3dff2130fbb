package com.talrilio.uniquewidget.theme;

import android.content.Context;

import com.talrilio.uniquewidget.R;

import java.util.Arrays;

/**
 * Moon phase names as the weather server sends them (lower case), in the order of the localized
 * R.array.moon_phase_names.
 */
public abstract class MoonDefaults {
    public static final String[] phases = {"full moon", "waning gibbous", "last quarter", "waning crescent",
            "new moon", "waxing crescent", "first quarter", "waxing gibbous"};

    public static String getPhaseName(String phase, Context context) {
        return context.getResources().getStringArray(R.array.moon_phase_names)[Arrays.asList(phases).indexOf(phase)];
    }
}
