package com.talrilio.uniquewidget.weatherpages;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's child views. It is stored as the row view's tag.
 */
class DailyForecastViewHolder {
    TextView dayOfWeekText, conditionText, minTemperatureText, maxTemperatureText;
    ImageView weatherIcon;
    final DailyForecastAdapter adapter;

    DailyForecastViewHolder(DailyForecastAdapter adapter) {
        this.adapter = adapter;
    }
}
