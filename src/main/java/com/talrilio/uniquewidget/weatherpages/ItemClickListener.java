/*
 * On a row tap, asks the hosting MainActivity to show the address of the location at the tapped
 * position.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.View;
import android.widget.AdapterView;

import com.talrilio.uniquewidget.MainActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final LocationsFragment pagesFragment;

    ItemClickListener(LocationsFragment fragment) {
        pagesFragment = fragment;
    }

    /**
     * The cast needs the fragment to be attached to a MainActivity, and the list position indexes
     * the fragment's locations list directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MainActivity) pagesFragment.getActivity()).showAddress
                (pagesFragment.locations.get(position).addressInfo);
    }
}
