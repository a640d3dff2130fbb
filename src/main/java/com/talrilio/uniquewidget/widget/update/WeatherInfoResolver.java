/*
 * Looks up stored weather info either for a named city or for the default city.
 */
package com.talrilio.uniquewidget.widget.update;

import com.talrilio.uniquewidget.weathermodule.Informations.AbstractWeatherInfo;

public interface WeatherInfoResolver {
    AbstractWeatherInfo getDefaultInfo();

    AbstractWeatherInfo getInfoForCity(String city);
}
