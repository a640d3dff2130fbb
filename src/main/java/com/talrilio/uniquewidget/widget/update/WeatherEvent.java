package com.talrilio.uniquewidget.widget.update;

import com.talrilio.uniquewidget.weathermodule.Informations.AbstractWeatherInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sticky holder of one kind of weather info per city name. The default city is the main (first
 * saved) one.
 */
public abstract class WeatherEvent implements WeatherInfoResolver {
    final Map<String, AbstractWeatherInfo> infos = new HashMap<>();
    String defaultCity;

    public AbstractWeatherInfo get(String city) {
        return infos.get(city);
    }

    @Override
    public AbstractWeatherInfo getDefaultInfo() {
        return get(defaultCity);
    }

    @Override
    public AbstractWeatherInfo getInfoForCity(String city) {
        return get(city);
    }
}
