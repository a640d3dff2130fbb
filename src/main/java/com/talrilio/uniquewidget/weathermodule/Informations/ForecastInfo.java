/*
 * Holds a multi-day forecast for one address: today's precipitation chance and highs and lows in
 * both units, plus per-day arrays of the same values, conditions and icon names. The arrays are
 * filled from a JSON object with txt_forecast and simpleforecast sections, or with FakeData
 * placeholders when the JSON is null. Values are kept as strings. The getters that take a Context
 * pick Celsius or Fahrenheit from AppSettings at call time.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.content.Context;

import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.settings.TemperatureUnit;
import com.talrilio.uniquewidget.theme.WeatherBackgrounds;

import org.json.JSONException;
import org.json.JSONObject;

public class ForecastInfo extends AbstractWeatherInfo
{
	/**
	 * Arrays hold one more entry than this, so valid dayNum values run from 0 to 9, while
	 * getNumberOfForecastDays reports 9.
	 */
	private static final int NUM_FORECAST_DAYS = 9;

	private String todayProbabilityOfPrecipitation;

	private String todayHighFahrenheit;
	private String todayHighCelsius;

	private String todayLowFahrenheit;
	private String todayLowCelsius;


	private String[] pop = new String[NUM_FORECAST_DAYS+1];

	private String[] highF = new String[NUM_FORECAST_DAYS+1];
	private String[] highC = new String[NUM_FORECAST_DAYS+1];

	private String[] lowF = new String[NUM_FORECAST_DAYS+1];
	private String[] lowC = new String[NUM_FORECAST_DAYS+1];

	private String[] conditions = new String[NUM_FORECAST_DAYS+1];
	private String[] icons = new String[NUM_FORECAST_DAYS+1];

	public ForecastInfo(AddressInfo address, String todayProbabilityOfPrecipitation, String todayHighFahrenheit,
						String todayHighCelsius, String todayLowFahrenheit, String todayLowCelsius, JSONObject json, long lastUpdate) {
		this.address = address;
		this.todayProbabilityOfPrecipitation = todayProbabilityOfPrecipitation;
		this.todayHighFahrenheit = todayHighFahrenheit;
		this.todayHighCelsius = todayHighCelsius;
		this.todayLowFahrenheit = todayLowFahrenheit;
		this.todayLowCelsius = todayLowCelsius;

		setLastUpdate(lastUpdate);

		if(json!=null)
		{
			// The loop covers i = 0 to 9, ten days, with the try inside it. A JSONException skips
			// only the rest of that day, leaving its unfilled fields null, and the next day is
			// still read.
			for(int i=0; i<=NUM_FORECAST_DAYS; i++)
			{

				try {
					// Precipitation comes from every second txt_forecast entry: day i reads index
					// 2*i, so day 3 reads entry 6. Day 9 needs at least 19 entries, or all of that
					// day's fields stay null, since pop is read first.
					pop[i] =  "" + ((JSONObject) json.getJSONObject("txt_forecast").
							getJSONArray("forecastday").get(2 * i)).getInt("pop");

					// simpleforecast is indexed by day directly, and each field walks the JSON
					// again from the root.
					highF[i] = "" + ((JSONObject) json.getJSONObject("simpleforecast").
							getJSONArray("forecastday").get(i)).getJSONObject("high").
							getInt("fahrenheit");

					highC[i] = "" + ((JSONObject) json.getJSONObject("simpleforecast").
							getJSONArray("forecastday").get(i)).getJSONObject("high").
							getInt("celsius");

					lowF[i] = "" + ((JSONObject) json.getJSONObject("simpleforecast").
							getJSONArray("forecastday").get(i)).getJSONObject("low").
							getInt("fahrenheit");

					lowC[i] = "" + ((JSONObject) json.getJSONObject("simpleforecast").
							getJSONArray("forecastday").get(i)).getJSONObject("low").
							getInt("celsius");

					conditions[i] = ((JSONObject) json.getJSONObject("simpleforecast").
							getJSONArray("forecastday").get(i)).getString("conditions");

					icons[i] = ((JSONObject) json.getJSONObject("simpleforecast").
							getJSONArray("forecastday").get(i)).getString("icon");

				} catch (JSONException e) {

					// Only prints the trace; no value is substituted, so the getters return null
					// for the fields that failed.
					e.printStackTrace();
				}
			}
		}
		else
		{
			for(int i=0; i<=NUM_FORECAST_DAYS; i++)
			{

				{
					// Placeholder branch: every day gets NUM for numbers and conditions, and
					// ICON_NAME for the icon.
					pop[i] =  FakeData.NUM;  

					highF[i] = FakeData.NUM;  

					highC[i] = FakeData.NUM; 

					lowF[i] = FakeData.NUM; 

					lowC[i] = FakeData.NUM;

					conditions[i] = FakeData.NUM;

					icons[i] = FakeData.ICON_NAME;
				}
			}
		}
	}

	public ForecastInfo(AddressInfo address, int todayProbabilityOfPrecipitation, int todayHighFahrenheit,
						int todayHighCelsius, int todayLowFahrenheit, int todayLowCelsius, JSONObject json, long lastUpdate)
	{
		// Ints become strings by concatenation with "", so 45 becomes "45".
		this(address, todayProbabilityOfPrecipitation+"", todayHighFahrenheit+"", todayHighCelsius+"",
				todayLowFahrenheit+"", todayLowCelsius+"", json, lastUpdate);
	}


	public String getTodayProbabilityOfPrecipitation() {
		return todayProbabilityOfPrecipitation;
	}

	public String getTodayHighTemperature(Context context)
	{
		// Any unit other than CELSIUS, which here means FAHRENHEIT, returns the Fahrenheit string.
		if(AppSettings.getTemperatureUnit(context) == TemperatureUnit.CELSIUS)
			return getTodayHighTemperatureCelsius();
		else
			return getTodayHighTemperatureFahrenheit();
	}

	public String getTodayHighTemperatureFahrenheit() {
		return todayHighFahrenheit;
	}


	public String getTodayHighTemperatureCelsius() {
		return todayHighCelsius;
	}


	public String getTodayLowTemperature(Context context)
	{
		if(AppSettings.getTemperatureUnit(context) ==TemperatureUnit.CELSIUS)
			return getTodayLowTemperatureCelsius();
		else
			return getTodayLowTemperatureFahrenheit();
	}


	public String getTodayLowTemperatureFahrenheit() {
		return todayLowFahrenheit;
	}


	public String getTodayLowTemperatureCelsius() {
		return todayLowCelsius;
	}

	public String getNextDaysProbabilityOfPrecipitation(int dayNum)
	{
		// A dayNum outside 0 to 9 throws ArrayIndexOutOfBoundsException.
		return pop[dayNum];
	}

	public String getNextDaysHighTemperature(Context context, int dayNum)
	{
		if(AppSettings.getTemperatureUnit(context) == TemperatureUnit.CELSIUS)
			return getNextDaysHighTemperatureCelsius(dayNum);
		else
			return getNextDaysHighTemperatureFahrenheit(dayNum);
	}


	public String getNextDaysHighTemperatureFahrenheit(int dayNum) 
	{
		return  highF[dayNum];

	}

	public String getNextDaysHighTemperatureCelsius(int dayNum)
	{
		return highC[dayNum];
	}


	public String getNextDaysLowTemperature(Context context, int dayNum)
	{
		if(AppSettings.getTemperatureUnit(context) == TemperatureUnit.CELSIUS)
			return getNextDaysLowTemperatureCelsius(dayNum);
		else
			return getNextDaysLowTemperatureFahrenheit(dayNum);
	}


	public String getNextDaysLowTemperatureFahrenheit(int dayNum)
	{
		return lowF[dayNum];
	}


	public String getNextDaysLowTemperatureCelsius(int dayNum)  
	{
		return lowC[dayNum];
	}

	public String getNextDaysCondition(int dayNum, Context c)
	{
		// Passes the stored raw condition and the context to WeatherBackgrounds.getConditionText
		// and returns its result.
		return WeatherBackgrounds.getConditionText( conditions[dayNum], c );
	}

	public String getNextDaysIconName(int dayNum)  
	{
		return icons[dayNum];
	}

	public int getNumberOfForecastDays() {
		return NUM_FORECAST_DAYS;
	}

	@Override
	public AddressInfo getAddress()
	{
		return address;
	}	
}
