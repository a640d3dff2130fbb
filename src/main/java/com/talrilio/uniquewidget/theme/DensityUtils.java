package com.talrilio.uniquewidget.theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen metrics.
 */
public class DensityUtils {

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return getScreenSize(context) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * One of Configuration's SCREENLAYOUT_SIZE_ values: 1 small, 2 normal, 3 large, 4 xlarge.
     */
    public static int getScreenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
