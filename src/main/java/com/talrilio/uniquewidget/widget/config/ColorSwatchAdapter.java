package com.talrilio.uniquewidget.widget.config;

import android.content.Context;
import android.view.View;

/**
 * Shows each color as the background color of its view.
 */
public class ColorSwatchAdapter extends ColorPanelAdapter {
    public ColorSwatchAdapter(Context context, int[] values) {
        super(context, values);
    }

    /**
     * Replaces the view's entire background with the plain color.
     */
    @Override
    protected void bindColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
