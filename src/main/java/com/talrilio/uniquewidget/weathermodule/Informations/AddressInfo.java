/*
 * Holds one place: country, state and city names, coordinates and an optional timezone. Identity
 * comes from the three names only. Bundle conversion carries all six fields under their own keys,
 * while saveToPrefs stores just the names under a second set of keys. FakeData builds the
 * placeholder address, which isFake later recognises by its city.
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;

public class AddressInfo {
	
	private static final String COUNTRY = "country";
	private static final String STATE = "state";
	private static final String CITY = "city";

	private static final String COUNTRY_KEY = "country_key";
	private static final String STATE_KEY = "state_key";
	private static final String CITY_KEY = "city_key";
	private static final String TIMEZONE_KEY = "timezone_key";
	private static final String LATITUDE_KEY = "latitude_key";
	private static final String LONGITUDE_KEY = "longitude_key";

	private String country_name;
	private String state;
	private String city;
	/**
	 * Left at 0 only by the constructors that take no coordinates.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private String timezone;

	public AddressInfo(){}

	public AddressInfo(double latitude, double longitude) { 
		this.latitude = latitude;
		this.longitude = longitude; 
	}

	public AddressInfo(String countryName, String state, String city, double latitude, double longitude)
	{
		this.country_name = countryName;
		this.state = state;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Same as the five-argument form plus a timezone, which that form leaves null.
	 */
	public AddressInfo(String country_name, String state, String city, double latitude, double longitude, String timezone)
	{
		this(country_name, state, city, latitude, longitude);
		this.timezone = timezone;
	}

	/**
	 * Compares country, state and city only; coordinates and timezone are ignored. A missing name
	 * equals only another missing one.
	 */
	@Override
	public boolean equals(Object o)
	{
		boolean result = false;
		if(o instanceof AddressInfo)
		{
			AddressInfo other = (AddressInfo)o;
			result = TextUtils.equals(country_name, other.country_name) && TextUtils.equals(state, other.state) && TextUtils.equals(city, other.city);
		}

		return result;
	}

	/**
	 * Built from the same names as equals, so equal addresses hash alike.
	 */
	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new Object[]{country_name, state, city});
	}

	public void saveToPrefs(SharedPreferences prefs) 
	{
		// Writes only the three names, not coordinates or timezone, under "country", "state" and
		// "city", keys that differ from the Bundle keys; commit saves synchronously.
		prefs.edit().
		putString(COUNTRY, country_name).
		putString(STATE, state).
		putString(CITY, city).
		commit();

	}

	@Override
	public String toString()
	{
		// Null names print as "null", so an address with only a city C gives "null_null_C".
		return country_name+"_"+state+"_"+city;
	}

	public String getCountryName() {
		return country_name;
	}
	public void setCountryName(String country) {
		this.country_name = country;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public static AddressInfo fromBundle(Bundle extras)
	{
		// A missing string key yields null and a missing double yields 0.0, so an empty Bundle
		// makes an address with no names at 0, 0.
		String country = extras.getString(COUNTRY_KEY);
		String state = extras.getString(STATE_KEY);
		String city = extras.getString(CITY_KEY);
		String timezone = extras.getString(TIMEZONE_KEY);
		double latitude = extras.getDouble(LATITUDE_KEY);
		double longitude = extras.getDouble(LONGITUDE_KEY);
		return new AddressInfo(country, state, city, latitude, longitude, timezone);
	}

	public static Bundle toBundle(AddressInfo addressInfo)
	{
		// Uses the same key strings as LegacyAddressInfo, so either class's fromBundle can read
		// the other's output.
		Bundle extras = new Bundle();
		extras.putString(COUNTRY_KEY, addressInfo.getCountryName());
		extras.putString(STATE_KEY, addressInfo.getState());
		extras.putString(CITY_KEY, addressInfo.getCity());
		extras.putString(TIMEZONE_KEY, addressInfo.getTimezone());
		extras.putDouble(LATITUDE_KEY, addressInfo.getLatitude());
		extras.putDouble(LONGITUDE_KEY, addressInfo.getLongitude());

		return extras;
	}

	public Bundle toBundle()
	{
		return toBundle(this);
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone)
	{
		this.timezone = timezone;
	}

	public boolean isFake()
	{
		// Called on the constant so a null city yields false instead of throwing; only a city
		// exactly equal to FakeData.CITY counts.
		return FakeData.CITY.equals(city);
	}
}
