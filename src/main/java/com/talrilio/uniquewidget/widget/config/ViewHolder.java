/*
 * Keeps one list row's title, icon and colorable-marker views so getView skips repeated
 * findViewById lookups.
 */
package com.talrilio.uniquewidget.widget.config;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final ConfigListAdapter owner;
    TextView titleView;
    ImageView iconView;
    ImageView colorableView;

    ViewHolder(ConfigListAdapter owner) {
        this.owner = owner;
    }
}
