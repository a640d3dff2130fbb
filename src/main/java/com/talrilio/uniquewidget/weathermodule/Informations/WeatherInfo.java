/*
 * Holds one current-conditions observation for an address, with every value kept as a string. The
 * int constructor turns its numeric temperatures into strings and delegates to the string
 * constructor. That constructor stores all values and replaces a humidity containing a minus sign
 * with a placeholder. Getters return stored values unchanged, except that the condition is turned
 * into display text through WeatherBackgrounds and one temperature getter picks Celsius or
 * Fahrenheit from app settings.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.content.Context;

import com.talrilio.uniquewidget.settings.AppSettings;
import com.talrilio.uniquewidget.settings.TemperatureUnit;
import com.talrilio.uniquewidget.theme.WeatherBackgrounds;

public class WeatherInfo extends AbstractWeatherInfo {
	
	private String weather;
	private String temperature_string;
	private String observation_time;
	private String temp_f;
	private String temp_c;
	private String relative_humidity;
	private String wind_string;
	private String wind_dir;
	private String wind_kph;
	private String visibility_km;
	private String feelslike_c;
	private String feelslike_f;
	private String iconName;
	private String timeZoneString;
	
	public WeatherInfo(
			AddressInfo address,
			String weather,
			String temperature_string,
			String observation_time,
			int temp_f, int temp_c,
			String relative_humidity,
			String wind_string,
			String wind_dir,
			String wind_kph,
			String visibility_km,
			int feelslike_f, int feelslike_c,
			String iconName,
			String timeZoneString,
			long updateTime) {
		// Each int is concatenated onto an empty string, so 21 becomes "21" before the shared
		// constructor runs.
		this(
				address, weather, temperature_string, observation_time,
				""+temp_f, ""+temp_c, relative_humidity, wind_string,
				wind_dir, wind_kph, visibility_km, ""+feelslike_f,""+feelslike_c,
				iconName, timeZoneString, updateTime);
	}

	public WeatherInfo(
			AddressInfo address,
			String weather,
			String temperature_string,
			String observation_time,
			String temp_f, String temp_c,
			String relative_humidity,
			String wind_string,
			String wind_dir,
			String wind_kph,
			String visibility_km,
			String feelslike_f, String feelslike_c,
			String iconName,
			String timeZoneString,
			long updateTime){
		
		super();
		this.address = address;
		this.weather = weather;
		this.temperature_string = temperature_string;
		this.observation_time = observation_time;
		this.temp_f = temp_f;
		this.temp_c = temp_c;
		// relative_humidity must not be null, since its length is read; a value such as "-5%" is
		// stored as "N/A %", while an empty string is kept as it is.
		if (relative_humidity.length() > 0 && relative_humidity.contains("-")) {
			this.relative_humidity = "N/A %";
		} else {
			this.relative_humidity = relative_humidity;
		}
		this.wind_string = wind_string;
		this.wind_dir = wind_dir;
		this.wind_kph = wind_kph;
		this.visibility_km = visibility_km;
		this.feelslike_c = feelslike_c;
		this.feelslike_f = feelslike_f;
		this.iconName = iconName;
		this.timeZoneString = timeZoneString;
		setLastUpdate(updateTime);
	}
	
	/**
	 * Returns the condition text as received, without turning it into display text.
	 */
	public String getWeatherRaw() {
		return weather;
	}

	public String getWeather(Context context) {
		return WeatherBackgrounds.getConditionText(weather,context);
	}

	public String getTemperatureString() {
		return temperature_string;
	}

	public String getObservationTime() {
		return observation_time;
	}

	/**
	 * Only CELSIUS selects the Celsius value; any other unit returns Fahrenheit.
	 */
	public String getTemperature(Context context) {
		TemperatureUnit unit = AppSettings.getTemperatureUnit(context);
		if (unit == TemperatureUnit.CELSIUS) return getTemperatureCentigrade();
		else return getTemperatureFahrenheit();
	}
	public String getTemperatureFahrenheit() { return temp_f; }
	public String getTemperatureCentigrade() { return temp_c; }

	public String getRelativeHumidity() { return relative_humidity; }

	public String getWind() { return wind_string; }

	public String getWindDirection() { return wind_dir; }

	public String getWindSpeedKph() { return wind_kph; }

	public String getVisibilityKm() { return visibility_km;	}
	
	public String getFeelslikeCentigrade() { return feelslike_c; }
	public String getFeelslikeFahrenheit() { return feelslike_f; }
	public String getIconName() { return iconName; }
	public String getTimeZoneString() { return timeZoneString; }
	
	@Override
	public AddressInfo getAddress() { return address; }
	
}
