package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

/**
 * onError receives either a VolleyError or a JSONException.
 */
public interface SuggestionsListener {
	public void onSuggestions(ArrayList<AddressInfo> list);
	public void onError(Exception err);
}
