/*
 * Forwards a tap on a drawer address row to MainActivity.onAddressClicked, passing the row view
 * whose id holds the address index.
 */
package com.talrilio.uniquewidget;

import android.view.View;

class LocationRowClickListener implements View.OnClickListener {
    final DrawerListAdapter adapter;
    LocationRowClickListener(DrawerListAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View view) {
        adapter.activity.onAddressClicked(view);
    }
}
