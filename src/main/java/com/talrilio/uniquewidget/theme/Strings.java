package com.talrilio.uniquewidget.theme;

/**
 * Text shown in the app's language.
 */
public class Strings {

    /**
     * Writes the digits in Persian (Extended Arabic-Indic) when the app's language is Persian.
     */
    public static String localize(String text) {
        if (!DeviceUtils.usePersianCalendar()) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.setCharAt(i, (char) ('\u06F0' + (c - '0')));
            }
        }
        return builder.toString();
    }
}
