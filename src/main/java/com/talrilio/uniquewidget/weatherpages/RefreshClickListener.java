package com.talrilio.uniquewidget.weatherpages;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final LocationsFragment pagesFragment;

    RefreshClickListener(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    /**
     * Any click on the view restarts location detection in the fragment.
     */
    @Override
    public void onClick(View view) {
        pagesFragment.detectLocation();
    }
}
