/*
 * Same place model as AddressInfo, with the same six fields, name-only equality and Bundle keys,
 * plus toAddressInfo to convert into that class. Its saveToPrefs differs: it stores state and city
 * under the keys "b" and "c" rather than "state" and "city".
 */
package com.talrilio.uniquewidget.weathermodule.Informations;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;

public class LegacyAddressInfo {
	
	private static final String COUNTRY = "country";
	/**
	 * Only these two preference keys differ from AddressInfo; the Bundle keys below match it
	 * exactly.
	 */
	private static final String STATE = "b";
	private static final String CITY = "c";

	private static final String COUNTRY_KEY = "country_key";
	private static final String STATE_KEY = "state_key";
	private static final String CITY_KEY = "city_key";
	private static final String TIMEZONE_KEY = "timezone_key";
	private static final String LATITUDE_KEY = "latitude_key";
	private static final String LONGITUDE_KEY = "longitude_key";

	private String countryName;
	private String state;
	private String city;
	private double latitude = 0;
	private double longitude = 0;
	private String timezone;

	public LegacyAddressInfo(){}

	public LegacyAddressInfo(double latitude, double longitude) { 
		this.latitude = latitude;
		this.longitude = longitude; 
	}

	public LegacyAddressInfo(String countryName, String state, String city, double latitude, double longitude)
	{
		this.countryName = countryName;
		this.state = state;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * timezone is left null by the other constructors.
	 */
	public LegacyAddressInfo(String countryName, String state, String city, double latitude, double longitude, String timezone)
	{
		this(countryName, state, city, latitude, longitude);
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
		if(o instanceof LegacyAddressInfo)
		{
			LegacyAddressInfo other = (LegacyAddressInfo)o;
			result = TextUtils.equals(this.countryName, other.countryName) && TextUtils.equals(this.state, other.state) && TextUtils.equals(this.city, other.city);
		}

		return result;
	}

	/**
	 * Built from the same names as equals, so equal addresses hash alike.
	 */
	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new Object[]{countryName, state, city});
	}

	public void saveToPrefs(SharedPreferences prefs) 
	{
		// Writes the names only, keyed "country", "b" and "c", so state and city saved here are
		// not under AddressInfo's keys; commit saves synchronously.
		prefs.edit().
		putString(COUNTRY, countryName).
		putString(STATE, state).
		putString(CITY, city).
		commit();

	}

	@Override
	public String toString()
	{
		// Null names print as "null", so an address with only a city C gives "null_null_C".
		return countryName+"_"+state+"_"+city;
	}

	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String country) {
		this.countryName = country;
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

	public static LegacyAddressInfo fromBundle(Bundle extras)
	{
		// Missing strings read as null and missing doubles as 0.0, so a Bundle written by
		// AddressInfo.toBundle reads back with every field.
		String country = extras.getString(COUNTRY_KEY);
		String state = extras.getString(STATE_KEY);
		String city = extras.getString(CITY_KEY);
		String timezone = extras.getString(TIMEZONE_KEY);
		double latitude = extras.getDouble(LATITUDE_KEY);
		double longitude = extras.getDouble(LONGITUDE_KEY);
		return new LegacyAddressInfo(country, state, city, latitude, longitude, timezone);
	}

	public static Bundle toBundle(LegacyAddressInfo addressInfo)
	{
		// Writes every field, timezone included, so fromBundle can rebuild the whole object.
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
		// A null city gives false since equals is called on the constant; only a city exactly
		// equal to FakeData.CITY counts.
		return FakeData.CITY.equals(city);
	}

	public AddressInfo toAddressInfo()
	{
		// Copies all six fields, so the result keeps the coordinates and timezone that saveToPrefs
		// would drop.
		return new AddressInfo(countryName, state, city, latitude, longitude, timezone);
	}
}
