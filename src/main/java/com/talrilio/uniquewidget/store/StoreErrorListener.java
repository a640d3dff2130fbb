package com.talrilio.uniquewidget.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for the store request, tied to the fragment that issued it.
 */
class StoreErrorListener implements Response.ErrorListener {
    final StoreFragment fragment;
    StoreErrorListener(StoreFragment f) {
        fragment = f;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
