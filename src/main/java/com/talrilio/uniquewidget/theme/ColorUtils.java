package com.talrilio.uniquewidget.theme;

import java.util.Random;

/**
 * Colour arithmetic on packed ARGB ints.
 */
public class ColorUtils {

    /**
     * The same colour with its alpha set to percent of full opacity: 60 gives 0x99.
     */
    public static int withAlpha(int color, int percent) {
        return (color & 0x00FFFFFF) | ((percent * 255 / 100) << 24);
    }

    /**
     * A darker shade: each of red, green and blue loses percent of its value, alpha stays.
     */
    public static int shade(int color, int percent) {
        int keep = 100 - percent;
        int red = ((color >> 16) & 0xFF) * keep / 100;
        int green = ((color >> 8) & 0xFF) * keep / 100;
        int blue = (color & 0xFF) * keep / 100;
        return (color & 0xFF000000) | (red << 16) | (green << 8) | blue;
    }

    /**
     * An opaque colour with random red, green and blue.
     */
    public static int randomColor(Random random) {
        return 0xFF000000 | random.nextInt(0x1000000);
    }
}
