package com.talrilio.uniquewidget.theme;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Now, in the zone of a GMT offset such as "+0330" as the weather reports it. Without an
     * offset the device's zone is used.
     */
    public static Calendar getCalendar(String offset) {
        if (offset == null) {
            return Calendar.getInstance();
        }
        return Calendar.getInstance(TimeZone.getTimeZone("GMT" + offset));
    }
}
