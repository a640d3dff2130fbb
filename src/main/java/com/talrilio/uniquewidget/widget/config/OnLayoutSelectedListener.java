package com.talrilio.uniquewidget.widget.config;

/**
 * Interface for communication between parent Activity
 * and LayoutListFragment
 */
public interface OnLayoutSelectedListener  extends WidgetConfigHost {
    /**
     * Receives the provider class name of the tapped layout.
     */
    void onLayoutSelected(String layoutName);


}
