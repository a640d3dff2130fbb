/*
 * Click handler that forwards every tap on its view to the fragment's detectLocation, whichever
 * view was clicked.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.View;

class DetectLocationClickListener implements View.OnClickListener {
    final LocationsFragment pagesFragment;

    DetectLocationClickListener(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        pagesFragment.detectLocation();
    }
}
