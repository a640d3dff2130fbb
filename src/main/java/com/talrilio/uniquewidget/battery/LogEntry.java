/*
 * A sample time, in seconds, paired with a battery level.
 */
package com.talrilio.uniquewidget.battery;

public class LogEntry {
    public int time;
    public int level;

    LogEntry(int time, int level) {
        this.time = time;
        this.level = level;
    }
}
