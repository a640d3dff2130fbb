/*
 * Host callback that receives the clicked theme's index from ColorThemeFragment.
 */
package com.talrilio.uniquewidget.widget.config;

public interface OnColorThemeSelectedListener extends WidgetConfigHost {

    void selectTheme(long id);
}
