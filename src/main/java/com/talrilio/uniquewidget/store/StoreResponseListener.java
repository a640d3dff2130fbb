/*
 * Handles a successful store feed: it hides the loading wheel, records the fetch time, caches the
 * raw JSON text, and then lets the pager hand out the packages.
 */
package com.talrilio.uniquewidget.store;

import android.view.View;

import com.android.volley.Response;
import com.talrilio.uniquewidget.preferences.StoreCache;

import org.json.JSONObject;

class StoreResponseListener implements Response.Listener<JSONObject> {
    final StoreFragment fragment;

    StoreResponseListener(StoreFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A store the user has already left neither caches nor shows the feed.
        if (!fragment.isAdded()) return;
        fragment.progressWheel.setVisibility(View.GONE);
        // Writing the time restarts StoreFragment's refetch window, so later visits within that
        // window read this cached copy.
        StoreCache.touchCacheTime(fragment.getActivity());
        StoreCache.setCacheFile(fragment.getActivity(), response.toString());
        fragment.pagerAdapter.loadData(response);
    }
}
