/*
 * Caches the four views of one hourly row so that recycled rows can be refilled without a lookup.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.widget.ImageView;
import android.widget.TextView;

class HourlyViewHolder {

    final HourlyForecastAdapter adapter;

    HourlyViewHolder(HourlyForecastAdapter adapter) {
        this.adapter = adapter;
    }

    TextView timeText;
    TextView conditionText;
    TextView temperatureText;
    ImageView weatherIcon;
}
