package com.talrilio.uniquewidget.store;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talrilio.uniquewidget.preferences.StoreCache;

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
        // A store the user has already left shows nothing.
        if (!fragment.isAdded()) return;
        fragment.progressWheel.setVisibility(View.GONE);
        // Without the feed the cached copy is shown, however old.
        fragment.pagerAdapter.loadData(StoreCache.getCachedJson(fragment.getActivity()));
    }
}
