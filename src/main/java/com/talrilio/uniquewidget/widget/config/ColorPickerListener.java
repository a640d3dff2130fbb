/*
 * Connects the side-panel color picker to one color option of the widget. Each pick, custom change
 * or reset writes the color into the activity's WidgetOptions by reflection on the field named
 * optionName, updates the preference swatch, then asks the activity to re-render the matching part
 * of the preview. The color held at construction is both the picker's initial color and the value
 * a reset restores.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.WidgetColors;
import com.talrilio.uniquewidget.customviews.ColorPickerCallback;
import com.talrilio.uniquewidget.customviews.ColorPreferenceView;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

import java.lang.reflect.Field;

class ColorPickerListener implements ColorPickerCallback {

    ColorPickerListener(WidgetConfigActivity wca, int selectedColor, String optionName,
                        ColorPreferenceView colorView) {
        this.selectedColor = selectedColor;
        this.optionName = optionName;
        activity = wca;
        this.colorView = colorView;
    }

    private final int selectedColor;
    private final String optionName;
    private final ColorPreferenceView colorView;
    final WidgetConfigActivity activity;

    @Override
    public void onPaletteColorSelected(int position) {
        // position indexes WidgetColors.COLORS and must be in range.
        saveColor(WidgetColors.COLORS[position]);

        applyColorChange();
    }

    @Override
    public void onColorChanged(int newColor) {
        saveColor(newColor);

        applyColorChange();
    }

    @Override
    public void onColorReset() {
        saveColor(selectedColor);

        applyColorChange();
    }

    @Override
    public int getInitialColor() {
        return selectedColor;
    }

    private void applyColorChange() {
        // Background names re-render the background, text and accent names re-render the texts,
        // and weather/battery names re-render their colors. Any other name is saved but triggers
        // no render.
        if (optionName.equals("bgColor1") || optionName.equals("bgColor2")
                || optionName.equals("bgColor3")) {
            activity.renderPreview(ConfigChange.BACKGROUND);
        } else if (optionName.equals("txtColor1") || optionName.equals("txtColor2")
                || optionName.equals("accColor1") || optionName.equals("accColor2")) {
            activity.renderPreview(ConfigChange.TEXTS);
        } else if (optionName.equals("wthrBatColor1") || optionName.equals("wthrBatColor2")) {
            activity.renderPreview(ConfigChange.WEATHER_BATTERY_COLOR);
        }
    }

    private void saveColor(int newColor) {
        try {
            // getField finds only public fields, so optionName must name a public int field of
            // WidgetOptions. On any of the caught failures the stack trace is printed and the
            // swatch is left unchanged.
            Field field = WidgetOptions.class.getField(optionName);
            field.setInt(activity.options, newColor);

            colorView.setSelectedColor(newColor);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
