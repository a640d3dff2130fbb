/*
 * Builds a 6x2 widget's RemoteViews from a portrait layout and a landscape layout that subclasses
 * assign. Each build method inflates both layouts fresh and fills each one the same way. It then
 * merges them into one RemoteViews, which picks a layout by orientation on SDK 16 and later.
 * Subclasses set portLayout and landLayout in their constructors.
 */
package com.talrilio.uniquewidget.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.preferences.WidgetOptions;

/**
 * Base for widgets with separate portrait and landscape layouts.
 * The layouts are only combined when SDK_INT is 16 or higher,
 * otherwise the landscape layout is used alone.
 *
 */
public abstract class WidgetPortLand extends WidgetLayout {
	protected int portLayout;
	protected int landLayout;

	protected WidgetPortLand(Context context, int appWidgetId,
			WidgetOptions options) {
		super(context, appWidgetId, options);
		columns=6;
		rows=2;
		initLayout();
		iconRes=R.drawable.widget_layout_icon_62_1a;
	}
	
	private RemoteViews portViews(){
		return new RemoteViews(context.getPackageName(),portLayout);
	}
	private RemoteViews landViews(){
		return new RemoteViews(context.getPackageName(),landLayout);
	}
	@SuppressLint("NewApi")
	private RemoteViews combineViews(RemoteViews portViews,RemoteViews landViews){
		// The two-layout RemoteViews constructor takes landscape first and exists from SDK 16 on;
		// older systems get only the landscape views, and the portrait views are dropped.
		if (Build.VERSION.SDK_INT >= 16) {
			return new RemoteViews(landViews,portViews);
		}else{
			return landViews;
		}
	}
	@SuppressLint("NewApi")
	private RemoteViews stackViews(RemoteViews portViews,RemoteViews landViews){
		if (Build.VERSION.SDK_INT >= 16) {
			return new RemoteViews(landViews,portViews);
		}else{
			return landViews;
		}
	}

	@Override
	public int getLayoutId() {
		// The landscape id is reported as the single layout id.
		return landLayout;
	}

	@Override
	protected RemoteViews buildViews() {
		RemoteViews portView=portViews();
		RemoteViews landView=landViews();
		// Both copies are filled separately because each is its own RemoteViews.
		applyLayout(landView);
		applyLayout(portView);
		return combineViews(portView, landView);
	}
	
	@Override
	protected RemoteViews buildBatteryViews(int percent) {
		RemoteViews portView=portViews();
		RemoteViews landView=landViews();
		// The returned views replace the locals, so the combined result carries what
		// applyBattery returned.
		portView=applyBattery(portView,percent);
		landView=applyBattery(landView,percent);
		return stackViews(portView, landView);

	}
	
	@Override
	protected RemoteViews buildClockViews(boolean full) {
		RemoteViews portView=portViews();
		RemoteViews landView=landViews();
		portView=applyClocks(portView,full);
		landView=applyClocks(landView,full);
		return stackViews(portView, landView);
	}
	
	/**
	 * Left empty; none of the 6x2 classes here override it.
	 */
	@Override
	protected void applyColors() {
		
	}
	
}
