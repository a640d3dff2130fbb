package com.talrilio.uniquewidget.customviews;

/**
 * Receives the choices made in a SidePanel.
 */
public interface ColorPickerCallback {

    /**
     * position indexes the adapter the panel was shown with.
     */
    void onPaletteColorSelected(int position);

    void onColorChanged(int color);

    void onColorReset();

    /**
     * The color the option had when the panel opened; reset goes back to it.
     */
    int getInitialColor();
}
