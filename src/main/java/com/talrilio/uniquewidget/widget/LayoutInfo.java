package com.talrilio.uniquewidget.widget;

/**
 * Title string and icon drawable of one kind of layout (clock, battery and weather combined); the
 * values are stored as given.
 */
public class LayoutInfo{
	public int titleRes;
	public int iconRes;
	public LayoutInfo(int titleRes,int iconRes){
		this.titleRes=titleRes;
		this.iconRes=iconRes;
	}
}
