/*
 * Keeps sunrise and sunset times for an address and answers, for a given calendar moment, whether
 * it is night and how far through daylight it is. Both answers use only the hour and minute of
 * that moment. Each call also writes its result into a field.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.text.format.Time;

import java.util.Calendar;

public class SunInfo extends AbstractWeatherInfo {

	private int dayPercentPassed;
	private boolean isNight;
	private Time sunrise;
	private Time sunset;
	
	public SunInfo(AddressInfo address, Time cal_rise, Time cal_set, long updateTime) {
		this.address = address;
		
		sunrise = cal_rise;
		sunset = cal_set;
		
		setLastUpdate(updateTime);
	}

	public boolean isNight(Calendar cal){
		int currMin = cal.get(Calendar.MINUTE);
		int currHour = cal.get(Calendar.HOUR_OF_DAY);
		
		Time timeNow = new Time();
		timeNow.hour = currHour;
		timeNow.minute = currMin;
		
		// Night is any time after sunset or before sunrise, so only the span between the two
		// counts as day.
		if (timeNow.after(sunset) || timeNow.before(sunrise)) isNight = true;
		else isNight = false;
		
		return isNight;
	}
	public void setNight(boolean isNight) {
		this.isNight = isNight;
	}
	
	public int getDayPercentPassed(Calendar cal) {
		
		// Night returns 100, so the hours after sunset and before sunrise both read as a fully
		// passed day.
		if (isNight(cal)) return 100;
		
		// Rise and set are placed on the current date in cal's zone, seconds included.
		Calendar rise = Calendar.getInstance(cal.getTimeZone());
		rise.set(Calendar.HOUR_OF_DAY, sunrise.hour);
		rise.set(Calendar.MINUTE, sunrise.minute);
		
		Calendar set = Calendar.getInstance(cal.getTimeZone());
		set.set(Calendar.HOUR_OF_DAY, sunset.hour);
		set.set(Calendar.MINUTE, sunset.minute);
		
		long duration = set.getTimeInMillis() - rise.getTimeInMillis();
		
		long passed = cal.getTimeInMillis() - rise.getTimeInMillis();
		
		// Float division, then truncation: rise 06:00, set 18:00 and now 12:00 give 6h / 12h * 100
		// = 50.
		dayPercentPassed = (int) ((float) passed / duration * 100);
		return dayPercentPassed;
	}
	public void setDayPercentPassed(int dayPercentPassed) {
		this.dayPercentPassed = dayPercentPassed;
	}
	
	public Time getSunrise() {
		return sunrise;
	}
	public void setSunrise(Time sunrise) {
		this.sunrise = sunrise;
	}
	
	public Time getSunset() {
		return sunset;
	}
	public void setSunset(Time sunset) {
		this.sunset = sunset;
	}
	
}
