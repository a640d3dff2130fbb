/*
 * Mutable pair of color ints returned per widget layout by WidgetRegistry.getColorsFor.
 */
package com.talrilio.uniquewidget.theme;

public class ColorPair {

    public int primaryColor;
    public int secondaryColor;

    public ColorPair(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }
}
