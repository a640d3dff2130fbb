package com.talrilio.uniquewidget.theme;

import com.talrilio.uniquewidget.widget.degree.StringStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats a time (now, or the one given) moved on by a number of days, with a date pattern in
 * the app's language.
 */
public class DefaultStringStore implements StringStore {

    private final Calendar calendar = Calendar.getInstance();

    public DefaultStringStore() {
    }

    public DefaultStringStore(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
    }

    @Override
    public String format(String pattern) {
        return Strings.localize(new SimpleDateFormat(pattern, getLocale()).format(calendar.getTime()));
    }

    @Override
    public void addDays(int days) {
        calendar.add(Calendar.DAY_OF_YEAR, days);
    }

    protected Locale getLocale() {
        return Locale.getDefault();
    }
}
