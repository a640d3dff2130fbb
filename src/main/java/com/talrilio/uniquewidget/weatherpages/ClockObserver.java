/*
 * Content observer that has the DigitalClock re-read its format whenever the watched content
 * changes.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.database.ContentObserver;
import android.os.Handler;

class ClockObserver extends ContentObserver {
    final DigitalClock clock;

    public ClockObserver(DigitalClock clock) {
        // Handler bound to the constructing thread's looper, so onChange is delivered on that
        // thread.
        super(new Handler());
        this.clock = clock;
    }

    @Override
    public void onChange(boolean selfChange) {
        clock.updateFormat();
    }
}
