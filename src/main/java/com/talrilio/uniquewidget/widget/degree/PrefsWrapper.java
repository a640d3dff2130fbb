package com.talrilio.uniquewidget.widget.degree;

import com.talrilio.uniquewidget.theme.DefaultStringStore;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.LegacyStringStore;

/**
 * The store is chosen once per instance by DeviceUtils.isLegacy(), and every call goes to it.
 */
public class PrefsWrapper {
    private StringStore store;

    public PrefsWrapper() {
        if (DeviceUtils.isLegacy())
            store = new LegacyStringStore();
        else
            store = new DefaultStringStore();

    }

    public PrefsWrapper(long appWidgetId) {

        if (DeviceUtils.isLegacy())
            store = new LegacyStringStore(appWidgetId);
        else
            store = new DefaultStringStore(appWidgetId);
    }

    public String getValue(String key) {
        return store.getValue(key);
    }

    /**
     * Returns this so calls can be chained.
     */
    public PrefsWrapper setLevel(int lvl) {
        store.setLevel(lvl);
        return this;
    }
}
