/*
 * Defines a one-by-one widget showing a digital clock, a date in the "d MMM" pattern and the
 * weather. It uses the same preview icon as Widget1x1c, d, e and h. Its applyColors paints the
 * temperature, date and separator alike in txtColor2.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget1x1b extends Widget1x1Base {

    public Widget1x1b(Context context,int appWidgetId, WidgetOptions settings){
        super(context,appWidgetId,settings);

        this.layoutRes = R.layout.widget1x1b;
        this.clockType = ClockType.DIGITAL;
        this.showDate = true;
        this.datePattern = "d MMM";
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_11_3a;
    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor2);
        setTextColor(R.id.widget_calender, ColorTheme.txtColor2);
        setSeparatorColor(R.id.widget_separator, ColorTheme.txtColor2);
    }
}
