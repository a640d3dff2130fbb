package com.talrilio.uniquewidget.widget.config;

import android.view.View;

import com.talrilio.uniquewidget.customviews.ColorPreferenceView;

class ColorOptionClickListener implements View.OnClickListener {
    private final String id;
    final AdvancedColorFragment owner;

    ColorOptionClickListener(AdvancedColorFragment owner2, String id) {
        this.owner = owner2;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        owner.colorListener.setColorFor((ColorPreferenceView) v, id);
    }
}
