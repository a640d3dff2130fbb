/*
 * Logs a failed suggestions request and passes the Volley error on to the listener of the
 * LocationAutocomplete that issued it.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class SuggestionsErrorHandler implements Response.ErrorListener {
	final LocationAutocomplete owner;

	SuggestionsErrorHandler(LocationAutocomplete owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		VolleyLog.e(LocationAutocomplete.TAG, "Error: " + error.getMessage());
		owner.listener.onError(error);
	}
}
