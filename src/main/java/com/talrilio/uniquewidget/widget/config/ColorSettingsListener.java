/*
 * Host callbacks for the advanced color editor. setBackgroundOpacity receives 0 when the
 * background switch is off.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.customviews.ColorPreferenceView;

public interface ColorSettingsListener extends WidgetConfigHost {
    void setColorFor(ColorPreferenceView view, String id);

    void setBackgroundOpacity(int opacity);
}
