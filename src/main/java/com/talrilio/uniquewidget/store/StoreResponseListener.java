package com.talrilio.uniquewidget.store;

import android.view.View;

import com.a.a.v;
import com.talrilio.uniquewidget.preferences.StoreCache;

import org.json.JSONObject;

/**
 * Handles a successful store fetch: updates the cache, then fills the pages.
 */
class StoreResponseListener implements v<JSONObject> {
    final StoreFragment fragment;

    StoreResponseListener(StoreFragment f) {
        fragment = f;
    }

    @Override
    public void a(JSONObject response) {
        fragment.progressWheel.setVisibility(View.GONE);
        // The timestamp and body are saved first, so loadStoreData's next freshness check covers
        // this response.
        StoreCache.touchCacheTime(fragment.getActivity());
        StoreCache.setCacheFile(fragment.getActivity(), response.toString());
        fragment.pagerAdapter.loadData(response);
    }
}
