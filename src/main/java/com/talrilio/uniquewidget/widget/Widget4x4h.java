/*
 * Sets up a 4x4 widget with an analog clock, date, weather and a second-locale location line, then
 * tints it from the color theme. The constructor sets the layout and feature fields after the base
 * constructor runs. applyColors then colors the locations, the date icon, the forecast labels, the
 * clock hands and the separators.
 */
package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.degree.DegreeUnit;

/**
 * 4x4 widget with an analog clock.
 *
 */
public class Widget4x4h extends Widget4x4Base {

	public Widget4x4h(Context context, int appWidgetId, WidgetOptions options) {
		super(context, appWidgetId, options);
		this.layoutRes=R.layout.widget4x4h;
		this.clockType=ClockType.ANALOG;
		this.showDate=true;
		this.clockClickable=true;
		this.dateClickable=true;
		// Turns on the second location line, whose view location1_locale2 is tinted in
		// applyColors.
		this.secondLocale=true;
		this.showWeather=true;
		datePattern="MMM, d";
		iconRes=R.drawable.widget_layout_icon_44_2a;
	}
	
	@Override
	protected void applyColors(){
		// Both location views, including the second-locale one, are tinted directly instead of
		// through setLocationColors.
		setTextColor(R.id.location1,colorTheme.txtColor2);
		setTextColor(R.id.location1_locale2,colorTheme.txtColor2);
		setDateIconColor(colorTheme.txtColor1);
		setDegreeUnit(DegreeUnit.DEGREE);
		setForecastDayLabels(DayLabelFormat.SHORT, colorTheme.txtColor1);

		// The analog clock gets three colors: the first text color and both accent colors.
		setAnalogClockColors(colorTheme.txtColor1, colorTheme.accColor1,colorTheme.accColor2);
		// Eight separators here, separator through separator7.
		setSeparatorColor(R.id.separator,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator1,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator2,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator3,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator4,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator5,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator6,colorTheme.txtColor1);
		setSeparatorColor(R.id.separator7,colorTheme.txtColor1);
	}

}
