package com.talrilio.uniquewidget.widget.degree;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.widget.WidgetLayout;

import java.util.ArrayList;

/**
 * Applies the configured background colors and opacity to each ImageView of the background layout.
 * The layout is inflated only to read ids and tags, and RemoteViews then reaches the shown views
 * by id.
 */
public class BackgroundTinter {
    Context context;
    WidgetLayout widget;

    /**
     * Field initializers run before this body, so tintedViews already exists when
     * inflateAndCollect fills it.
     */
    public BackgroundTinter(Context context, WidgetLayout widget) {
        this.context = context;
        this.widget = widget;

        // Inflate and collect views
        inflateAndCollect();
    }

    /**
     * Collects the visual views
     */
    private ArrayList<TintedView> tintedViews = new ArrayList<>();

    /**
     * bgOpacity goes to setImageAlpha from API 16 on and to setAlpha on older releases.
     */
    public void applyTint(RemoteViews views) {
        // Update the alpha
        if (Build.VERSION.SDK_INT >= 16)
            views.setInt(R.id.widget_bg_shadow, "setImageAlpha", widget.getOptions().bgOpacity);
        else
            views.setInt(R.id.widget_bg_shadow, "setAlpha", widget.getOptions().bgOpacity);

        // Go through the tinted views and apply them
        for (TintedView tinted : tintedViews) {
            // A view with no id cannot be addressed through RemoteViews, so it is skipped.
            if (tinted.viewId != -1) {
                // 0 means the view had no string tag (or a fully transparent one), so its image
                // keeps its own colors.
                if (tinted.resolveColor() != 0)
                    views.setInt(tinted.viewId, "setColorFilter", tinted.resolveColor());

                if (Build.VERSION.SDK_INT >= 16)
                    views.setInt(tinted.viewId, "setImageAlpha", widget.getOptions().bgOpacity);
                else
                    views.setInt(tinted.viewId, "setAlpha", widget.getOptions().bgOpacity);
            }
        }
    }

    /**
     * Inflates the background and collects ImageView items
     */
    private void inflateAndCollect() {
        // Inflated without a parent because the tree is only read, never shown.
        View bgLayout = LayoutInflater.from(context).inflate(widget.getBackgroundLayout(), null);

        // Get and store the views
        View parent = bgLayout.findViewById(R.id.widget_bg);
        // If the layout has no widget_bg, parent is null and nothing is collected.
        collectImageViews(parent);
    }

    /**
     * Collect all the image views from the current root
     *
     * @param parent Root to get views from
     */
    private void collectImageViews(View parent) {
        // Depth-first, so the list follows layout order. Only ImageViews are kept.
        if (parent instanceof ViewGroup) {
            // Use depth first recursion
            for (int i = 0; i <((ViewGroup)parent).getChildCount(); i++) {
                collectImageViews(((ViewGroup)parent).getChildAt(i));
            }
        } else if (parent instanceof ImageView) {
            tintedViews.add(new TintedView(this, parent));
        }
    }
}
