/*
 * Defines a two-by-one rectangular battery widget with a "dd MMMM yyyy" date. Its applyColors
 * styles and fills the battery label, then colors the capacity and date texts.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

public class Widget2x1Battery extends Widget2x1Base {

    public Widget2x1Battery(Context context, int appWidgetId, WidgetOptions settings){

        super(context,appWidgetId,settings);
        this.layoutRes = R.layout.widget2x1battery;
        this.showDate = true;
        this.datePattern = "dd MMMM yyyy";
        this.shape = WidgetShape.RECT;
        this.iconRes = R.drawable.widget_layout_icon_21_4a;
    }

    @Override
    protected void applyColors() {
        // The label gets txtColor1 at alpha 60, then its text from R.string.battery_percentage; the
        // capacity uses the same txtColor1.
        setTextColorWithAlpha(R.id.battery_label, ColorTheme.txtColor1);
        // setLabel supplies the label's text from a string resource while the colors are being
        // applied.
        setLabel(R.id.battery_label,R.string.battery_percentage);
        setTextColor(R.id.widget_battery_capasity, ColorTheme.txtColor1);
        // The date is the only text here in txtColor2, which sets it apart from the battery views.
        setTextColor(R.id.widget_calender, ColorTheme.txtColor2);
    }
}
