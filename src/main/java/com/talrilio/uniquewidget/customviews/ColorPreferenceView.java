/*
 * A horizontal row built entirely in code, with no layout file: the title takes all the width the
 * swatch leaves, and the fixed-size swatch sits at the right end. Callers fill it through setTitle
 * and setSelectedColor.
 */
package com.talrilio.uniquewidget.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilio.uniquewidget.theme.DensityUtils;

/**
 * One row of a color list: a title and a swatch of the selected color.
 */
public class ColorPreferenceView extends LinearLayout {
    private final TextView title;
    private final View swatch;

    public ColorPreferenceView(Context context) {
        // Passes null attributes, so a row made in code is set up the same way as one inflated
        // from XML.
        this(context, null);
    }

    public ColorPreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp becomes device pixels, so on a density of 2.0 each side gets 24 px.
        int padding = DensityUtils.dpToPx(12, context);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        // Width 0 with weight 1 lets the title take the leftover space, which pushes the swatch to
        // the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        swatch = new View(context);
        int size = DensityUtils.dpToPx(32, context);
        addView(swatch, size, size);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    /**
     * The gray outline keeps a white or transparent swatch visible.
     */
    public void setSelectedColor(int color) {
        // Each call builds a new drawable, so nothing from the previous color is kept.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(DensityUtils.dpToPx(1, getContext()), Color.GRAY);
        swatch.setBackgroundDrawable(drawable);
    }
}
