/*
 * Declares a single callback method, onChanged, with no arguments or result.
 */
package com.talrilio.uniquewidget.widget.config;

public interface ConfigCallback {
    public void onChanged();
}
