package com.talrilio.uniquewidget.theme;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

public class DimensionUtils {

    /**
     * The home-screen wallpaper, so that a widget preview is seen as it will be on the home screen.
     */
    public static Drawable getBackgroundDrawable(Context context) {
        return WallpaperManager.getInstance(context).getDrawable();
    }
}
