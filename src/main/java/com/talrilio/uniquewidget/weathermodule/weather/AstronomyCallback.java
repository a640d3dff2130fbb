/*
 * Receives moon and sun data together. When fetching or parsing fails, both are placeholders.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;

public interface AstronomyCallback {
    void onAstronomyInfo(MoonInfo moonInfo, SunInfo sunInfo);
}
