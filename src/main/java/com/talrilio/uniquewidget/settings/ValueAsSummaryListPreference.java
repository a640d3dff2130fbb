/*
 * A list preference whose summary is a format pattern filled in with the selected entry's text.
 */
package com.talrilio.uniquewidget.settings;

import android.content.Context;
import android.util.AttributeSet;

public class ValueAsSummaryListPreference extends TitledListPreference {


    public ValueAsSummaryListPreference(Context context) {
        this(context, null);
    }

    public ValueAsSummaryListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {

        CharSequence entry = getEntry();
        CharSequence s = super.getSummary();
        if (s != null && entry != null) {
            // The superclass summary is used as the format string, with the entry as its only
            // argument; for example, "Unit: %s" with the entry "Celsius" gives "Unit: Celsius". If
            // either one is null, no summary is shown.
            return String.format(s.toString(), entry);
        } else {
            return null;
        }
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // notifyChanged forces the summary to be redrawn after each new value.
        notifyChanged();
    }
}
