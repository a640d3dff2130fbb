package com.talrilio.uniquewidget.widget;

import android.content.Context;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.widget.degree.LocalizedDate;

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
	 * Localized today string, plus a space and LocalizedDate's "dd/MM" value only when withDate is
	 * set.
	 */
	final String formatTitle(Context context){
		return 	context.getString(todayRes)+
				(withDate?" "+new LocalizedDate().format("dd/MM"):"");
	}
	
	/**
	 * Same as formatTitle but with the tomorrow string and one day added for the suffix.
	 */
	final String formatTomorrow(Context context){
		return 	context.getString(tomorrowRes)+
				(withDate?" "+new LocalizedDate().addDays(1).format("dd/MM"):"");
	}

	final String formatOffset(int offset){
		// The same offset is added as days for both the day pattern and the "dd/MM" suffix.
		LocalizedDate date=new LocalizedDate().addDays(offset);
		return date.format(this.pattern)+
			(withDate?" "+new LocalizedDate().addDays(offset).format("dd/MM"):"");
	}
}
