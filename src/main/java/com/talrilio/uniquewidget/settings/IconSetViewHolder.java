/*
 * Caches a row's text, icon and colour views so recycled rows skip findViewById lookups.
 */
package com.talrilio.uniquewidget.settings;

import android.widget.ImageView;
import android.widget.TextView;

class IconSetViewHolder
{
	TextView text;
	ImageView icon;
	ImageView adjustableColor;
	final IconSetAdapter adapter;

	IconSetViewHolder(IconSetAdapter adapter)
	{

		this.adapter = adapter;
	}
}
