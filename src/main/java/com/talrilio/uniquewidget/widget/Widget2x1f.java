/*
 * Defines a two-by-one weather widget with two labelled sections and a second condition view,
 * widget_weather_tom_condition, and sets no clock or date. Its applyColors first fills each label
 * from a string resource and gives it txtColor2. It then paints the temperature, both conditions,
 * the max and min values and both separators in txtColor1, and the two limit icons in accColor1.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

public class Widget2x1f extends Widget2x1Base {

    public Widget2x1f(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1f;
        this.showWeather = true;
        this.iconRes = R.drawable.widget_layout_icon_21_3a;
    }

    @Override
    protected void applyColors() {
        setLabel(R.id.widget_label_now,R.string.widget_label_now);
        setTextColor(R.id.widget_label_now, ColorTheme.txtColor2);
        setLabel(R.id.widget_label_tomorrow, R.string.widget_label_tomorrow);
        setTextColor(R.id.widget_label_tomorrow, ColorTheme.txtColor2);
        setTextColor(R.id.widget_temperature, ColorTheme.txtColor1);
        setTextColor(R.id.widget_weather_condition, ColorTheme.txtColor1);
        setTextColor(R.id.widget_maxtemp, ColorTheme.txtColor1);
        setTextColor(R.id.widget_mintemp, ColorTheme.txtColor1);
        setTextColor(R.id.widget_weather_tom_condition, ColorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator, ColorTheme.txtColor1);
        setSeparatorColor(R.id.widget_separator2, ColorTheme.txtColor1);
        setIconColor(R.id.widget_maxtemp_icon, ColorTheme.accColor1);
        setIconColor(R.id.widget_mintemp_icon, ColorTheme.accColor1);

        // Uses the same NO_DEGREE unit as Widget2x1e, set after all the color calls.
        setDegreeUnit(DegreeUnit.NO_DEGREE);
    }
}
