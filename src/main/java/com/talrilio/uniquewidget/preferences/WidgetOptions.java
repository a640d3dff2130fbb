/*
 * Default settings for one widget, stored by ReflectivePreferences: each public field name is its
 * preference key and each initializer is the value kept when nothing is stored.
 */
package com.talrilio.uniquewidget.preferences;

import com.talrilio.uniquewidget.widget.degree.ClockFormat;

public class WidgetOptions {

    /**
     * Private and static, so getFields skips it and it is never stored.
     */
    private static final int DEFAULT_BG_OPACITY = 255;


    public String layoutClassName = null;


    public String addressInfo = null;
    public String addressInfo2 = null;


    public long clockAnalogId = 0x10;
    public long clockAnalog2Id = 0x10;
    public boolean analogClockHasSecondHand = false;


    public long clockDigitalId = 0x1E;
    public long clockDigital2Id = 0x1E;
    public int digitalClockHoursColor = 0x00000000;
    public int digitalClockMinutesColor = 0x00000000;
    /**
     * Stores the enum ordinal, so reordering the ClockFormat constants changes what saved values
     * mean.
     */
    public int digitalClockFormat = ClockFormat._12H.ordinal();


    public int bgOpacity = DEFAULT_BG_OPACITY;

    public int bgColor1 = 0xFFFFFFFF;
    public int bgColor2 = 0xFFEA1C64;
    public int bgColor3 = 0xFFF1582C;

    public int txtColor1 = 0xFF000000;
    public int txtColor2 = 0xFFFFFFFF;

    public int wthrBatColor1 = 0xFF615EAB;
    public int wthrBatColor2 = 0xFF38BD9E;

    public int accColor1 = 0xFF8CC34B;
    public int accColor2 = 0xFFFBAE42;

    public long weatherIconSetId = 0x1;

    /**
     * Fields of types other than boolean, float, int, long or String would be skipped when loading
     * and saving.
     */
    public boolean advancedColorSelection = false;
}
