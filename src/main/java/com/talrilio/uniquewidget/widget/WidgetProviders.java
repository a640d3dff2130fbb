package com.talrilio.uniquewidget.widget;

/**
 * Fully qualified class names of the widget implementations.
 */
public abstract class WidgetProviders {
	/**
	 * Each constant is the binary class name from getName(), for example
	 * "com.talrilio.uniquewidget.widget.Widget4x4g". Renaming a widget class or moving it to
	 * another package changes its string, so any value stored earlier under the old name no longer
	 * matches. The class is abstract and holds only static constants, so it is never instantiated.
	 * A new widget class needs its own constant added to this list.
	 */
	public final static String 
	widget1x1aClass=Widget1x1a.class.getName(),
	widget1x1bClass=Widget1x1b.class.getName(),
	widget1x1cClass=Widget1x1c.class.getName(),
	widget1x1dClass=Widget1x1d.class.getName(),
	widget1x1eClass=Widget1x1e.class.getName(),
	widget1x1fClass=Widget1x1f.class.getName(),
	widget1x1gClass=Widget1x1g.class.getName(),
	widget1x1hClass=Widget1x1h.class.getName(),
	widget1x1Battery1Class=Widget1x1Battery1.class.getName(),
	widget1x1Battery2Class=Widget1x1Battery2.class.getName(),
	widget2x1aClass=Widget2x1a.class.getName(),
	widget2x1bClass=Widget2x1b.class.getName(),
	widget2x1cClass=Widget2x1c.class.getName(),
	widget2x1dClass=Widget2x1d.class.getName(),
	widget2x1eClass=Widget2x1e.class.getName(),
	widget2x1fClass=Widget2x1f.class.getName(),
	widget2x1gClass=Widget2x1g.class.getName(),
	widget2x1BatteryClass=Widget2x1Battery.class.getName(),
	widget2x2aClass=Widget2x2a.class.getName(),
	widget2x2bClass=Widget2x2b.class.getName(),
	widget2x2cClass=Widget2x2c.class.getName(),
	widget2x2dClass=Widget2x2d.class.getName(),
	widget2x2eClass=Widget2x2e.class.getName(),
	widget2x2fClass=Widget2x2f.class.getName(),
	widget4x1aClass=Widget4x1a.class.getName(),
	widget4x1bClass=Widget4x1b.class.getName(),
	widget4x1c1Class=Widget4x1c1.class.getName(),
	widget4x1c2Class=Widget4x1c2.class.getName(),
	widget4x1d1Class=Widget4x1d1.class.getName(),
	widget4x1d2Class=Widget4x1d2.class.getName(),
	widget4x1eClass=Widget4x1e.class.getName(),
	widget4x1fClass=Widget4x1f.class.getName(),
	widget4x1gClass=Widget4x1g.class.getName(),
	widget4x1hClass=Widget4x1h.class.getName(),
	widget4x1iClass=Widget4x1i.class.getName(),
	widget4x1jClass=Widget4x1j.class.getName(),
	widget4x1kClass=Widget4x1k.class.getName(),
	widget4x1lClass=Widget4x1l.class.getName(),
	widget4x1mClass=Widget4x1m.class.getName(),
	widget4x1nClass=Widget4x1n.class.getName(),
	widget4x2a1Class=Widget4x2a1.class.getName(),
	widget4x2a2Class=Widget4x2a2.class.getName(),
	widget4x2bClass=Widget4x2b.class.getName(),
	widget4x2cClass=Widget4x2c.class.getName(),
	widget4x2eClass=Widget4x2e.class.getName(),
	widget4x2fClass=Widget4x2f.class.getName(),
	widget4x2gClass=Widget4x2g.class.getName(),
	widget4x3a1Class=Widget4x3a1.class.getName(),
	widget4x3a2Class=Widget4x3a2.class.getName(),
	widget4x3bClass=Widget4x3b.class.getName(),
	widget4x3cClass=Widget4x3c.class.getName(),
	widget4x3dClass=Widget4x3d.class.getName(),
	widget4x3eClass=Widget4x3e.class.getName(),
	widget4x3fClass=Widget4x3f.class.getName(),
	widget4x3gClass=Widget4x3g.class.getName(),			
	widget4x3hClass=Widget4x3h.class.getName(),			
	widget4x3iClass=Widget4x3i.class.getName(),
	widget4x3jClass=Widget4x3j.class.getName(),
	widget4x4aClass=Widget4x4a.class.getName(),
	widget4x4b1Class=Widget4x4b1.class.getName(),
	widget4x4b2Class=Widget4x4b2.class.getName(),
	widget4x4cClass=Widget4x4c.class.getName(),
	widget4x4dClass=Widget4x4d.class.getName(),
	widget4x4eClass=Widget4x4e.class.getName(),
	widget4x4fClass=Widget4x4f.class.getName(),
	widget4x4gClass=Widget4x4g.class.getName(),
	widget4x4hClass=Widget4x4h.class.getName(),
	widget6x2aWeatherClass=Widget6x2aWeather.class.getName(),
	widget6x2aBatteryClass=Widget6x2aBattery.class.getName(),
	widget6x2bClass=Widget6x2b.class.getName(),
	widget6x2cWeatherClass=Widget6x2cWeather.class.getName(),
	widget6x2cBatteryClass=Widget6x2cBattery.class.getName(),
	widget6x2dClass=Widget6x2d.class.getName();

}
