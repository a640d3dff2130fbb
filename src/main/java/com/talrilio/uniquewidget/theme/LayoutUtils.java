package com.talrilio.uniquewidget.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LayoutUtils {

    /**
     * Makes the view a square of size dp with the given left, top-and-bottom and right margins
     * in dp. The view must already have margin layout parameters.
     */
    public static void setDimensions(View view, int size, int left, int vertical, int right) {
        Context context = view.getContext();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = DensityUtils.dpToPx(size, context);
        params.height = params.width;
        params.setMargins(DensityUtils.dpToPx(left, context), DensityUtils.dpToPx(vertical, context),
                DensityUtils.dpToPx(right, context), DensityUtils.dpToPx(vertical, context));
        view.setLayoutParams(params);
    }

    /**
     * As setDimensions, only on screens of the given class (Configuration's SCREENLAYOUT_SIZE_).
     */
    public static void setDimensionsFor(View view, int size, int left, int vertical, int right,
                                        int screenSize) {
        if (DensityUtils.getScreenSize(view.getContext()) == screenSize) {
            setDimensions(view, size, left, vertical, right);
        }
    }

    /**
     * The drawable "icons_<set>_<name>", 0 when there is none.
     */
    public static int getIconResId(String iconName, int iconSet, Context context) {
        return context.getResources().getIdentifier("icons_" + iconSet + "_" + iconName,
                "drawable", context.getPackageName());
    }
}
