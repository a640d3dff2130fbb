/*
 * Caches one city row's two text views so CityChoiceAdapter can skip repeated view lookups on
 * recycled rows.
 */
package com.talrilio.uniquewidget.settings;

import android.widget.TextView;

class CityChoiceViewHolder {
    final CityChoiceAdapter adapter;
    TextView cityText;
    TextView defaultText;

    CityChoiceViewHolder(CityChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
