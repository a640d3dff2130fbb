/*
 * Enumerates the two distance units, KM and MILE, that settings code can select.
 */
package com.talrilio.uniquewidget.settings;

public enum DistanceUnit
{
    KM, MILE
}
