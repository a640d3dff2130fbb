package com.talrilio.uniquewidget.widget.config;

import android.view.View;
import android.widget.Toast;

import com.talrilio.uniquewidget.R;

/**
 * Listener to show user message whenever he attempts
 * to change weather icon while the option is not
 * available for the widget
 */
class DisabledClickListener implements View.OnClickListener{
    final WeatherIconFragment owner;

    DisabledClickListener(WeatherIconFragment owner) {
        this.owner = owner;
    }

    /**
     * Shown only while the disabler overlay is visible and catches the click.
     */
    @Override
    public void onClick(View v) {
        Toast.makeText(owner.getActivity(),
                R.string.option_not_available_for_widget,
                Toast.LENGTH_SHORT).show();
    }
}
