package com.talrilio.uniquewidget.widget.config;

import android.view.View;

/**
 * View holder which stores cell view and color view
 */
class ColorViewHolder {

    View rowView;
    View colorView;

    /**
     * Kept for reference only. The holder needs nothing from the adapter in order to bind.
     */
    final ColorPanelAdapter adapter;

    ColorViewHolder(ColorPanelAdapter adapter){
        this.adapter = adapter;
    }
}
