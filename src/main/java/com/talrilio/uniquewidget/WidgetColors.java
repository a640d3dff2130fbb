/*
 * Constant tables for widget appearance: PREVIEW_IMAGES holds drawable ids and COLORS holds opaque
 * ARGB colors.
 */
package com.talrilio.uniquewidget;

public abstract class WidgetColors {
    /**
     * Index 0 holds 0 rather than a drawable id.
     */
    public final static int[] PREVIEW_IMAGES = {0, R.drawable.resource_image};

    /**
     * 41 entries in 0xAARRGGBB form, each with alpha 0xFF so every color is fully opaque.
     */
    public final static int[] COLORS = {
            0xFFF44336,
            0xFFB71C1C,
            0xFFE91E63,
            0xFF880E4F,
            0xFF9C27B0,
            0xFF4A148C,
            0xFF673AB7,
            0xFF311B92,
            0xFF3F51B5,
            0xFF1A237E,
            0xFF2196F3,
            0xFF0D47A1,
            0xFF03A9F4,
            0xFF01579B,
            0xFF00BCD4,
            0xFF006064,
            0xFF009688,
            0xFF004D40,
            0xFF4CAF50,
            0xFF1B5E20,
            0xFF8BC34A,
            0xFF33691E,
            0xFFCDDC39,
            0xFF827717,
            0xFFFFEB3B,
            0xFFF57F17,
            0xFFFFC107,
            0xFFFF6F00,
            0xFFFF9800,
            0xFFE65100,
            0xFFFF5722,
            0xFFBF360C,
            0xFF795548,
            0xFF3E2723,
            0xFF9E9E9E,
            0xFF212121,
            0xFF607D8B,
            0xFF263238,
            0xFFB0BEC5,
            0xFF000000,   // Black
            0xFFFFFFFF    // White
    };
}
