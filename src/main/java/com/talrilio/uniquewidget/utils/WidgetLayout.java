package com.talrilio.uniquewidget.utils;

public abstract class WidgetLayout {
    /** The Persian (Jalali) month names, Farvardin first. */
    public static final String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
}
