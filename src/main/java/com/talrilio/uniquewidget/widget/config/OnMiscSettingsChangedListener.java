/*
 * Callbacks through which the settings fragments report a chosen clock format or a primary or
 * secondary address to their host, on top of the shared WidgetConfigHost queries.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.widget.degree.ClockFormat;

/**
 * The interface between parent Activity and MiscSettingsFragment
 */
public interface OnMiscSettingsChangedListener extends WidgetConfigHost {


    void onClockFormatSelected(ClockFormat clockFormat);

    void onAddressSelected(AddressInfo addressInfo);

    void onSecondaryAddressSelected(AddressInfo addressInfo);
}
