/*
 * Stores moon data for an address and derives the dates of the nearest new and full moon from the
 * moon's age in days, counted on a 30-day cycle from a given day.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import java.util.Calendar;
import java.util.Date;

public class MoonInfo extends AbstractWeatherInfo {

	private String percentIlluminated;
	private String phaseofMoon;
	private int ageOfMoon;
	private Date nearestNewMoon;
	private Date nearestFullMoon;
	

	public MoonInfo(AddressInfo address, String percentIlluminated, String phaseofMoon, int ageOfMoon, long updateTime) {
		this.address = address;
		this.percentIlluminated = percentIlluminated;
		this.phaseofMoon = phaseofMoon;
		this.ageOfMoon = ageOfMoon;
		setLastUpdate(updateTime);
	}
	
	public String getPercentIlluminated() {
		return percentIlluminated;
	}
	public String getPhaseofMoon() {
		return phaseofMoon;
	}
	public int getAgeOfMoon() {
		return ageOfMoon;
	}
	public Date getNearestNewMoon(Calendar today) {
		Calendar c = Calendar.getInstance();
		c.setTime(today.getTime());
		
		// An age up to 15 looks back to the last new moon and a later age looks ahead: age 5 gives
		// today - 5, age 20 gives today + 10.
		if (ageOfMoon <= 15) {
			c.add(Calendar.DATE, -ageOfMoon);
		} else {
			c.add(Calendar.DATE, 30 - ageOfMoon);
		}
		nearestNewMoon = c.getTime();
		
		return nearestNewMoon;
	}
	public Date getNearestFullMoon(Calendar today) {
		Calendar c = Calendar.getInstance();
		c.setTime(today.getTime());
		// The full moon is placed 15 days after the new moon: age 3 gives today + 12, age 20 gives
		// today - 5.
		c.add(Calendar.DATE, 15 - ageOfMoon);
		nearestFullMoon = c.getTime();

		return nearestFullMoon;
	}
	
	@Override
	public AddressInfo getAddress() {
		return address;
	}

}
