/*
 * Defines a two-by-one digital clock widget with a long "dd MMMM yyyy" date and sets no weather.
 * Its applyColors paints only the date text, with txtColor2. It shares its preview icon with
 * Widget2x1g.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget2x1b extends Widget2x1Base {

    public Widget2x1b(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1b;
        this.clockType = ClockType.DIGITAL;
        this.showDate = true;
        this.datePattern = "dd MMMM yyyy";
        this.iconRes = R.drawable.widget_layout_icon_21_2a;

    }

    @Override
    protected void applyColors() {
        setTextColor(R.id.widget_calender, ColorTheme.txtColor2);
    }
}
