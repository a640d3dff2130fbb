/*
 * Host callbacks that take a clock row id. The Alt variants are used while ClockListFragment shows
 * the second-locale preview.
 */
package com.talrilio.uniquewidget.widget.config;

public interface OnClockSelectedListener extends WidgetConfigHost {

    void selectAnalogClock(long id);

    void selectAnalogAltClock(long id);

    void selectDigitalClock(long id);

    void selectDigitalAltClock(long id);
}
