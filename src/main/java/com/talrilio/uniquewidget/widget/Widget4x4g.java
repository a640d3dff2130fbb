/*
 * Sets up a 4x4 widget with a digital clock, date, weather and forecast, then tints it from the
 * color theme. The constructor sets the layout and feature fields after the base constructor runs.
 * applyColors then reads colorTheme to color the text, the date icon, the forecast labels, the
 * clock and the separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

/**
 * 4x4 widget with a digital clock.
 *
 */
public class Widget4x4g extends Widget4x4Base {

	public Widget4x4g(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.layoutRes=R.layout.widget4x4g;
		this.clockType=ClockType.DIGITAL;
		this.showDate=true;
		this.clockClickable=true;
		this.dateClickable=true;
		this.showForecast=true;
		this.showWeather=true;
		// Abbreviated month name, a comma, then the day of month without padding.
		datePattern="MMM, d";
		iconRes=R.drawable.widget_layout_icon_44_2a;
	}
	
	@Override
	protected void applyColors(){
		setPrimaryTextColor(colorTheme.txtColor2);
		setDateIconColor(colorTheme.txtColor1);
		setDegreeUnit(DegreeUnit.DEGREE);
		// SHORT gives the forecast labels the abbreviated day name with no date suffix.
		setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.txtColor1);
		setDigitalClockColors(colorTheme.txtColor1,colorTheme.accColor2);

		// Ten separators, separator through separator9, all take the first text color.
		setSeparatorColor(R.id.separator,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator1,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator2,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator3,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator4,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator5,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator6,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator7,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator8,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator9,colorTheme.txtColor1);

	}

}
