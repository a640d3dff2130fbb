/*
 * Tracks which AM/PM indicator image a digital clock last sent, or none.
 */
package com.talrilio.uniquewidget.widget.degree;

enum AmPmState {
    NONE, AM, PM
}
