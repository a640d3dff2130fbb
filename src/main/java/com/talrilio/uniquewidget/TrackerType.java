/*
 * Keys for AppController.getTracker, which caches one Tracker per value.
 */
package com.talrilio.uniquewidget;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
