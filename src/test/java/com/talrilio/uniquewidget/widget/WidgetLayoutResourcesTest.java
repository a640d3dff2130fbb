package com.talrilio.uniquewidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetLayoutResourcesTest {

    @Test
    public void everyWidgetLayoutInflatesAsRemoteViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            if (f.getName().matches("widget\\d.*")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), f.getInt(null));
                views.setInt(R.id.widget_bg1, "setColorFilter", Color.RED);
                assertNotNull(f.getName(), views.apply(context, null).findViewById(R.id.widget_root));
                count++;
            }
        }
        assertEquals(79, count);
    }

    @Test
    public void backgroundTagsNameThePlaceholderColours() {
        Context context = RuntimeEnvironment.getApplication();
        ViewGroup bg = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.widget_bg, null);
        int[] colours = {R.color.bgColor1, R.color.bgColor2, R.color.bgColor3};
        assertEquals(colours.length, bg.getChildCount());
        for (int i = 0; i < colours.length; i++) {
            assertTrue(bg.getChildAt(i).getTag() instanceof String);
            assertEquals(context.getResources().getColor(colours[i]), Color.parseColor((String) bg.getChildAt(i).getTag()));
        }
    }
}
