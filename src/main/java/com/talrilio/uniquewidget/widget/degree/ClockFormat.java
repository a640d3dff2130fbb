/*
 * Twelve- or twenty-four-hour display; the options store the ordinal, so order matters.
 */
package com.talrilio.uniquewidget.widget.degree;

public enum ClockFormat {
    _24H, _12H
}
