package com.talrilio.uniquewidget.widget.degree;

/**
 * Backing storage for LocalizedDate, with one implementation for legacy devices and one for the
 * rest.
 */
public interface StringStore {
  String format(String pattern);

  void addDays(int days);
}
