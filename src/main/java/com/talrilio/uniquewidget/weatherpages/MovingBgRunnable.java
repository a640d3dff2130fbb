/*
 * Calls invalidate on its MovingBgFrameLayout, triggering that layout's next onDraw frame.
 */
package com.talrilio.uniquewidget.weatherpages;

class MovingBgRunnable implements Runnable{

    final MovingBgFrameLayout layout;

    MovingBgRunnable(MovingBgFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.invalidate();
    }
}
