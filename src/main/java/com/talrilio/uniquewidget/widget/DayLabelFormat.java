package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.widget.degree.PrefsWrapper;

public enum DayLabelFormat {
	/**
	 * This contant strips out the date leaving only the day name.
	 */
	SHORT(R.string.today_short,R.string.tomorrow_short,"EEE"),
	LONG(R.string.today,R.string.tomorrow,"EEEE"),
	LONG_WITH_DATE(R.string.today,R.string.tomorrow,"EEEE",true);

	private int todayRes,tomorrowRes;
	private String pattern;
	private boolean withDate;
	/**
	 * Formats built without the flag get withDate false, so only LONG_WITH_DATE appends the
	 * "dd/MM" suffix.
	 */
	private DayLabelFormat(int today,int tomorrow,String pattern){
		this(today, tomorrow, pattern, false);
	}
	private DayLabelFormat(int today,int tomorrow,String pattern, boolean withDate){
		this.todayRes=today;
		this.tomorrowRes=tomorrow;
		this.pattern=pattern;
		this.withDate=withDate;
	}

	/**
	 * Localized today string, plus a space and PrefsWrapper's "dd/MM" value only when withDate is
	 * set.
	 */
	final String formatTitle(Context context){
		return 	context.getString(todayRes)+
				(withDate?" "+new PrefsWrapper().getValue("dd/MM"):"");
	}
	
	/**
	 * Same as formatTitle but with the tomorrow string and level 1 for the suffix.
	 */
	final String formatTomorrow(Context context){
		return 	context.getString(tomorrowRes)+
				(withDate?" "+new PrefsWrapper().setLevel(1).getValue("dd/MM"):"");
	}

	final String formatOffset(int offset){
		// The same offset is used as the level for both the day pattern and the "dd/MM" suffix.
		PrefsWrapper prefs=new PrefsWrapper().setLevel(offset);
		return prefs.getValue(this.pattern)+
			(withDate?" "+new PrefsWrapper().setLevel(offset).getValue("dd/MM"):"");
	}
}
