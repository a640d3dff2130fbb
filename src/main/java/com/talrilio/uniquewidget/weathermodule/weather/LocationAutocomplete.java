/*
 * Sends a location search query as a Volley GET request. The JSON reply goes to
 * SuggestionsResponseHandler and a failure goes to SuggestionsErrorHandler. Both handlers read or
 * write this object's suggestions and listener fields. Building an instance starts the request at
 * once.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talrilio.uniquewidget.AppController;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class LocationAutocomplete {
	static final String TAG = LocationAutocomplete.class.getSimpleName();
	ArrayList<AddressInfo> suggestions;
	SuggestionsListener listener;
	private String baseUrl = "http://autocomplete.wunderground.com/aq?query=";
	private String query = null;
	
	public LocationAutocomplete(String query, SuggestionsListener listener) {
		this.query = query;
		fetchSuggestions(listener);
	}
	
	public void fetchSuggestions(SuggestionsListener listener) {
		// Stored before the request is queued, because both handlers call owner.listener when the
		// reply arrives.
		this.listener = listener;
		String url = buildUrl();

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
	            url, (org.json.JSONObject) null, new SuggestionsResponseHandler(this), new SuggestionsErrorHandler(this));

	    // Adding request to request queue
	    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
	}
	
	private String buildUrl(){
		String enc = "";
		try {
			// The query is URL-encoded as UTF-8, so a space becomes "+"; if encoding fails, enc
			// stays empty and the bare base URL is requested.
			enc = URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return baseUrl + enc;
	}
	
}
