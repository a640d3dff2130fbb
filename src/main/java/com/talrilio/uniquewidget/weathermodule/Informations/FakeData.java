/*
 * Factory for placeholder weather objects. Each method builds a fresh instance with a new
 * placeholder address and lastUpdate set to LAST_UPDATE, so AbstractWeatherInfo.isFake reports
 * true for it. The two negative constants are the values that setNoData and setNoConnection write
 * instead.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.text.format.Time;

import com.talrilio.uniquewidget.theme.MoonDefaults;

public abstract class FakeData
{
	public static final String CITY = "N/A";
	public static final String STATE = "N/A";
	public static final String COUNTRY = "N/A";
	public static final String CONDITION = "N/A";

	public static final String ICON_NAME = "partlycloudy";
	public static final String NUM = "N/A";

	/**
	 * All three are 0 or below, which isFake treats alike; only equality with -1 or -2 tells them
	 * apart.
	 */
	static final long LAST_UPDATE = 0;
	static final long LAST_UPDATE_FOR_NO_DATA_ERROR = -1;
	static final long LAST_UPDATE_FOR_NO_CONNECTION_ERROR = -2;

	public static final String TIME = "00:00 AM";

	public static final int LAT = -1000;
	public static final int LONG = -1000;


	public static AddressInfo newAddressInfo()
	{
		return new AddressInfo(COUNTRY, STATE, CITY, LAT, LONG, null);
	}

	public static WeatherInfo newWeatherInfo()
	{
		return new WeatherInfo(newAddressInfo(), CONDITION, "", "", NUM, NUM, NUM, "", "",
				NUM, NUM, NUM, NUM, ICON_NAME, null,  LAST_UPDATE);
	}

	public static ForecastInfo newForecastInfo()
	{
		// With null JSON, ForecastInfo fills every day with NUM and ICON_NAME.
		return new ForecastInfo(newAddressInfo(), NUM, NUM, NUM, NUM, NUM, null, LAST_UPDATE);
	}

	public static HourlyInfo newHourlyInfo() {
		return new HourlyInfo(newAddressInfo(), null, LAST_UPDATE);
	}

	public static MoonInfo newMoonInfo() {
		return new MoonInfo(newAddressInfo(), "100", MoonDefaults.phases[0], 15, LAST_UPDATE);
	}

	public static SunInfo newSunInfo() {
		return new SunInfo(newAddressInfo(), new Time(), new Time(), LAST_UPDATE);
	}
}
