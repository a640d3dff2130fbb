/*
 * Callback that receives hourly forecast information once it is available.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;

public interface HourlyListener {
    public void onHourlyInfo (HourlyInfo hi);
}
