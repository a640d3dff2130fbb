/*
 * Turns a suggestions reply into a list of AddressInfo entries on the owning LocationAutocomplete
 * and passes the list to its listener, or reports a parse error instead.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.util.Log;

import com.android.volley.Response;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestionsResponseHandler implements Response.Listener<JSONObject> {
	final LocationAutocomplete owner;

	SuggestionsResponseHandler(LocationAutocomplete owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			JSONArray results = response.getJSONArray("RESULTS");

			int size = results.length();

			// A fresh list replaces any earlier one on each response; on a JSON error the listener
			// gets onError and never sees the partial list.
			owner.suggestions = new ArrayList<AddressInfo>();
			for (int i = 0; i < size; i++) {
				JSONObject dataSet = results.getJSONObject(i);
				String name = dataSet.getString("name");
				// Only entries of the form "city, country" are used
				if (!name.contains(",")) continue;
				// "Paris, France" gives city "Paris" and country "France"; when a name has more
				// commas, only the first two parts are used.
				String[] fullName = name.split(",");

				String country = fullName[1].trim();
				String city = fullName[0].trim();
				double latitude = dataSet.getDouble("lat");
				double longitude = dataSet.getDouble("lon");
                // Entries whose lat is not above -500 are skipped; the second AddressInfo argument
                // is left empty.
                if (latitude > -500) owner.suggestions.add(new AddressInfo(country, "", city, latitude, longitude));
			}
			Log.d(LocationAutocomplete.TAG, "Seggestions fetched!");
			owner.listener.onSuggestions(owner.suggestions);
		} catch (JSONException e) {
			Log.e(LocationAutocomplete.TAG, "getSuggestions response Exception");
			e.printStackTrace();
			owner.listener.onError(e);
		}
		
	}
}
