package com.talrilio.uniquewidget.theme;

import java.util.Locale;

/**
 * For devices without locale data for the app's languages: names of days and months in English.
 */
public class LegacyStringStore extends DefaultStringStore {

    public LegacyStringStore() {
    }

    public LegacyStringStore(long timeMillis) {
        super(timeMillis);
    }

    @Override
    protected Locale getLocale() {
        return Locale.US;
    }
}
