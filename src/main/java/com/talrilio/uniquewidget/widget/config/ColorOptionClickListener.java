/*
 * Sends a click on a color row to the host's setColorFor, together with the option id the row was
 * built for, such as "bgColor1". The clicked view must be a ColorPreferenceView, or the cast
 * fails.
 */
package com.talrilio.uniquewidget.widget.config;

import android.view.View;

import com.talrilio.uniquewidget.customviews.ColorPreferenceView;

class ColorOptionClickListener implements View.OnClickListener {
    private final String id;
    final AdvancedColorFragment owner;

    ColorOptionClickListener(AdvancedColorFragment owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        owner.colorListener.setColorFor((ColorPreferenceView) v, id);
    }
}
