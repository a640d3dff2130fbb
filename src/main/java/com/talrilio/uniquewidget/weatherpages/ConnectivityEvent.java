package com.talrilio.uniquewidget.weatherpages;

/**
 * Sticky event holding whether a network is connected, fixed at construction. There is no setter.
 */
public class ConnectivityEvent {
    private boolean value;

    public ConnectivityEvent(boolean value) {
        this.value = value;
    }

    public boolean isConnected() {
        return value;
    }
}
