package com.talrilio.uniquewidget.weatherpages;

/**
 * Holds a boolean fixed at construction. There is no setter.
 */
public class Flag {
    private boolean value;

    public Flag(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
