/*
 * Callback that receives moon and sun information together once astronomy data is available.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;

public interface AstronomyListener {
    public void onAstronomyInfo (MoonInfo mi, SunInfo si);
}
