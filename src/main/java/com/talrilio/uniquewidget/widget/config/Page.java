/*
 * Configuration pages; each ordinal indexes the activity's fragment array and tab icon arrays.
 */
package com.talrilio.uniquewidget.widget.config;

enum Page {
    LAYOUT,
    CLOCK,
    WEATHER,
    COLOR,
    MISC
}
