package com.talrilio.uniquewidget;

/**
 * Intent keys shared by the dialog listeners and MainActivity: two extra names and one action.
 */
public final class WidgetConstants {

    public final static String MAIN_I_FROM_WIDGET = "fromWidget";
    public final static String MAIN_I_ADDRESS = "Address";
    public final static String MAIN_A_GO_BATTERY = "go_battery";
}
