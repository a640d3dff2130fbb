/*
 * Handles clicks on the overlay that ClockListFragment shows when the clock type is NONE. A click
 * only shows a short toast, using the fragment's context, and selects nothing.
 */
package com.talrilio.uniquewidget.widget.config;

import android.view.View;
import android.widget.Toast;

import com.talrilio.uniquewidget.R;

class ClockDisabledClickListener implements View.OnClickListener {
    final ClockListFragment owner;

    ClockDisabledClickListener(ClockListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context, R.string.option_not_available_for_widget, Toast.LENGTH_SHORT).show();
    }
}
