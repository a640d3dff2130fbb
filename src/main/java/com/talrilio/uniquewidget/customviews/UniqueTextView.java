/*
 * Every constructor calls init after super, so the font choice applies whether the view is
 * inflated or made in code.
 */
package com.talrilio.uniquewidget.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.FontUtils;

/**
 * Text view in the app font, unless the language uses the device's own font.
 */
public class UniqueTextView extends TextView {

    public UniqueTextView(Context context) {
        super(context);
        init();
    }

    public UniqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UniqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The language is checked only when the view is built, so views that already exist keep
        // their font after the language changes.
        if (!DeviceUtils.usesLocalFont()) FontUtils.setFont(this, "Roboto-Light.ttf");
    }
}
