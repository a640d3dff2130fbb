/*
 * Adds no code; all update and delete handling comes from AbstractWidgetProvider.
 */
package com.talrilio.uniquewidget;

public class AppWidgetProvider4x4 extends AbstractWidgetProvider {
}
