package com.talrilio.uniquewidget.widget.degree;

/**
 * Backing storage for PrefsWrapper, with one implementation for legacy devices and one for the
 * rest.
 */
public interface StringStore {
  String getValue(String key);

  void setLevel(int value);
}
