package com.talrilio.uniquewidget.settings;

import com.talrilio.uniquewidget.WidgetColors;
import com.talrilio.uniquewidget.customviews.ColorPreferenceView;

/**
 * Receives color picker events for one notification color key. Each new color is applied in two
 * places, the activity's options through setColorForKey and the option's preview swatch, and then
 * the notification preview is rebuilt.
 */
class NotificationColorCallback implements com.talrilio.uniquewidget.customviews.ColorPickerCallback {
    final NotificationCustomizationActivity activity;
    private final int initialColor;
    private final String key;
    private final ColorPreferenceView colorPreview;

    NotificationColorCallback(NotificationCustomizationActivity activity, int initialColor, String key, ColorPreferenceView colorPreview) {
        this.activity = activity;
        // This is the color the key had when the picker opened, and a reset returns to it.
        this.initialColor = initialColor;
        this.key = key;
        this.colorPreview = colorPreview;
    }

    @Override
    public void onPaletteColorSelected(int position) {
        // position indexes WidgetColors.COLORS, the same palette NotificationCustomizationActivity
        // hands to the swatch adapter.
        applyColor(WidgetColors.COLORS[position]);
        refreshPreview();
    }

    @Override
    public void onColorReset() {
        applyColor(initialColor);
        refreshPreview();
    }

    @Override
    public void onColorChanged(int newColor) {
        applyColor(newColor);
        refreshPreview();
    }

    @Override
    public int getInitialColor() {
        return initialColor;
    }

    private void refreshPreview() {
        activity.updatePreview();
    }

    /**
     * Only the in-memory options change here; they are saved when AcceptChangesListener runs.
     */
    private void applyColor(int color) {
        activity.setColorForKey(key, color);
        colorPreview.setSelectedColor(color);
    }
}
