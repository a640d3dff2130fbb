/*
 * Ticks a DigitalClock once a second, redrawing its text and re-posting the clock's tickRunnable
 * until the clock is detached.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.SystemClock;

class ClockTicker implements Runnable {
    final DigitalClock clock;

    ClockTicker(DigitalClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        if (clock.detached) return;
        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        clock.setText(clock.dateFormat.format(clock.calendar.getTime()));
        clock.invalidate();

        long now = SystemClock.uptimeMillis();
        // Rounds up to the next whole second of uptime, e.g. now=12345 gives 13000, and now=13000
        // gives 14000.
        long next = now + (1000 - now % 1000);

        // postAtTime takes an uptimeMillis time base, the same one used for now.
        clock.handler.postAtTime(clock.tickRunnable, next);
    }
}
