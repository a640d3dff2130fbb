/*
 * Formats dates through a StringStore, picked by DeviceUtils.isLegacy, set either to now or to a
 * given time in milliseconds.
 */
package com.talrilio.uniquewidget.widget.degree;

import com.talrilio.uniquewidget.theme.DefaultStringStore;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.LegacyStringStore;

public class LocalizedDate {
    private StringStore store;

    public LocalizedDate() {
        if (DeviceUtils.isLegacy())
            store = new LegacyStringStore();
        else
            store = new DefaultStringStore();

    }

    public LocalizedDate(long timeMillis) {

        if (DeviceUtils.isLegacy())
            store = new LegacyStringStore(timeMillis);
        else
            store = new DefaultStringStore(timeMillis);
    }

    public String format(String pattern) {
        return store.format(pattern);
    }

    /**
     * Shifts the stored date in place and returns this so calls can chain, as in new
     * LocalizedDate().addDays(1).format(pattern).
     */
    public LocalizedDate addDays(int days) {
        store.addDays(days);
        return this;
    }
}
