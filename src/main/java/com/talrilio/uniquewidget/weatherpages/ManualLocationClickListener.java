/*
 * Replaces content_frame with a LocationsFragment asked to show its search dialog, under the same
 * "fragment" tag the other screen swaps use.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.View;

import com.talrilio.uniquewidget.R;

class ManualLocationClickListener implements View.OnClickListener {

    final NoDataFragment fragment;

    ManualLocationClickListener(NoDataFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager()
                .beginTransaction().replace(R.id.content_frame, LocationsFragment.newInstance("action_show_search_dialog"), "fragment").commit();
    }
}
