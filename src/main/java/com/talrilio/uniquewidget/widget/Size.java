package com.talrilio.uniquewidget.widget;

/**
 * Mutable width and height pair; the values are stored as given, with no check for zero or
 * negative sizes.
 */
public class Size{
	public int width;
	public int height;
	public Size(int width,int height){
		this.width=width;
		this.height=height;
	}
}
