/*
 * Callback that receives forecast information once it is available.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;

public interface ForecastListener {
    public void onForecastInfo(ForecastInfo fi);
}
