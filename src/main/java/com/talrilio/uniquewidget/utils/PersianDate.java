package com.talrilio.uniquewidget.utils;

/**
 * A Gregorian date (month 1-12) in the Persian (Jalali) calendar.
 */
public class PersianDate {
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    private final int month;
    private final int day;

    public PersianDate(int year, int month, int day) {
        int y = month > 2 ? year + 1 : year;
        // day number from the Persian year -1595; the calendar repeats every 33 years (12053 days)
        long days = 355666 + 365L * year + (y + 3) / 4 - (y + 99) / 100 + (y + 399) / 400 + day + DAYS_BEFORE_MONTH[month - 1];
        days = days % 12053 % 1461;
        if (days > 365) days = (days - 1) % 365;
        this.month = days < 186 ? 1 + (int) days / 31 : 7 + (int) (days - 186) / 30;
        this.day = 1 + (days < 186 ? (int) days % 31 : (int) (days - 186) % 30);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }
}
