/*
 * Holds a 24-hour forecast as parallel string arrays for Fahrenheit, Celsius, time label,
 * condition and icon, all indexed by hour offset. The constructor fills every array from a JSON
 * array of hourly entries. When no array is given, it fills them with placeholder values and a
 * zero update time. Readers pick a slot by index. Temperature can follow the unit chosen in app
 * settings, and the condition is turned into display text through WeatherBackgrounds.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.content.Context;

import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.settings.TemperatureUnit;
import com.talrilio.uniquewidget.theme.WeatherBackgrounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HourlyInfo extends AbstractWeatherInfo {
	
	private static final int NUM_FORECAST_HOURS = 24;
	
	/**
	 * Each array has NUM_FORECAST_HOURS + 1 = 25 slots, indices 0 through 24.
	 */
	private String tempF[] = new String[NUM_FORECAST_HOURS + 1];
	private String tempC[] = new String[NUM_FORECAST_HOURS + 1];
	private String times[] = new String[NUM_FORECAST_HOURS + 1];
	private String conditions[] = new String[NUM_FORECAST_HOURS + 1];
	private String icons[] = new String[NUM_FORECAST_HOURS + 1];
	
	public HourlyInfo(AddressInfo address, JSONArray hourlyRaw, long updateTime){

		this.address = address;
		if (hourlyRaw != null) {
			for(int index = 0; index <= NUM_FORECAST_HOURS; ++index){
				// Each hour is parsed on its own, so a bad entry leaves that index null while
				// later indices still load; an array with fewer than 25 entries also throws here
				// and leaves the remaining slots null.
				try {
					// "english" and "metric" under "temp" feed the Fahrenheit and Celsius arrays;
					// an int of 72 becomes "72".
					tempF[index] = "" + ((JSONObject) hourlyRaw.get(index)).getJSONObject("temp").getInt("english");
					tempC[index] = "" + ((JSONObject) hourlyRaw.get(index)).getJSONObject("temp").getInt("metric");
					times[index] = ((JSONObject) hourlyRaw.get(index)).getJSONObject("FCTTIME").getString("civil");
					conditions[index] = ((JSONObject) hourlyRaw.get(index)).getString("condition");
					icons[index] = ((JSONObject) hourlyRaw.get(index)).getString("icon");
					setLastUpdate(updateTime);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			for(int index = 0; index <= NUM_FORECAST_HOURS; ++index){
				tempF[index] = "N/A";
				tempC[index] = "N/A";
				times[index] = "00:00 AM";
				conditions[index] = "N/A";
				icons[index] = "partlycloudy";
				setLastUpdate(0);
			}
		}
		
	}
	
	/**
	 * Any unit other than CELSIUS falls through to Fahrenheit; nextHour must lie in 0..24.
	 */
	public String getNextHourTemperature(Context context, int nextHour) {
		TemperatureUnit unit = AppSettings.getTemperatureUnit(context);

		if (unit == TemperatureUnit.CELSIUS) return getNextHoursTemperatureCelsius(nextHour);
		else return getNextHoursTemperatureFahrenheit(nextHour);
	}
	public String getNextHoursTemperatureFahrenheit(int nextHour) {
		return tempF[nextHour];
	}
	
	public String getNextHoursTemperatureCelsius(int nextHour){
		return tempC[nextHour];
	}

	public String getNextHoursHourText(int nextHour){
		return times[nextHour];
	}
	public String getNextHoursCondition(int nextHour, Context ctx) {
		return WeatherBackgrounds.getConditionText(conditions[nextHour],ctx);
	}
	public String getNextHoursIconName(int nextHour){
		return icons[nextHour];
	}
	public int getNumberOfForecastHours(){
		return NUM_FORECAST_HOURS;
	}

	@Override
	public AddressInfo getAddress() {
		return address;
	}
	
}
