/*
 * Loads each asset typeface once and keeps it in a static map keyed by asset name. Later calls
 * return the same Typeface object. setTextSize picks one of four sp sizes from the device's screen
 * class.
 */
package com.talrilio.uniquewidget.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Typefaces from the app's assets, loaded once each, and text sizes per screen class.
 */
public class FontUtils {

    private static final String DEFAULT_FONT = "Roboto-Light.ttf";
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized, so the lookup and the put happen as one step and concurrent callers cannot
     * both create the same asset's typeface.
     */
    public static synchronized Typeface getTypeface(Context context, String assetName) {
        Typeface typeface = typefaces.get(assetName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetName);
            typefaces.put(assetName, typeface);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context) {
        return getTypeface(context, DEFAULT_FONT);
    }

    /**
     * Derives a bold style of the cached default font. The bold Typeface is made on each call
     * rather than stored in the map.
     */
    public static Typeface getLargeScreenTypeface(Context context) {
        return Typeface.create(getTypeface(context), Typeface.BOLD);
    }

    public static void setFont(TextView view, String assetName) {
        view.setTypeface(getTypeface(view.getContext(), assetName));
    }

    /**
     * Sets the text size in sp for the screen class of the device.
     */
    public static void setTextSize(TextView view, int xlarge, int large, int small, int normal) {
        int size;
        // The arguments come in the order xlarge, large, small, normal. For example,
        // setTextSize(v, 30, 24, 14, 18) gives 24 sp on a large screen. An undefined screen class
        // falls to the default and uses normal.
        switch (DensityUtils.getScreenSize(view.getContext())) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                size = xlarge;
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size = large;
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size = small;
                break;
            default:
                size = normal;
                break;
        }
        // Using sp lets the text also follow the user's font-scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
