/*
 * Checks that widget options are kept per widget id. Options saved for widget 7 load back
 * unchanged for widget 7, while widget 8, which was never saved, loads defaults. The test also
 * reads the backing preferences file directly, which fixes its name as "widget_prefs_" plus the id
 * and shows that a weather icon set left untouched is stored as 1.
 */
package com.talrilio.uniquewidget.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetPreferencesTest {

    @Test
    public void optionsSavedForOneWidgetLoadBackForItAlone() {
        Context context = RuntimeEnvironment.getApplication();
        WidgetOptions options = new WidgetOptions();
        options.layoutClassName = "com.talrilio.uniquewidget.widget.Widget2x2a";
        options.clockAnalogId = 42;
        options.txtColor1 = 0xFF123456;
        options.analogClockHasSecondHand = true;
        new WidgetPreferences(context, 7).save(options);

        WidgetOptions loaded = new WidgetPreferences(context, 7).loadOptions();
        assertEquals("com.talrilio.uniquewidget.widget.Widget2x2a", loaded.layoutClassName);
        assertEquals(42, loaded.clockAnalogId);
        assertEquals(0xFF123456, loaded.txtColor1);
        assertEquals(true, loaded.analogClockHasSecondHand);
        // This reads the raw file instead of the loaded options, so renaming the file or the key
        // breaks this line even if save and load still agree with each other.
        assertEquals(1, context.getSharedPreferences("widget_prefs_7", 0).getLong("weatherIconSetId", 0));

        // Widget 8 uses the same context but a different file. Its defaults (null layout, clock id
        // 0x10, no second hand) show that nothing saved for widget 7 leaks across.
        WidgetOptions other = new WidgetPreferences(context, 8).loadOptions();
        assertNull(other.layoutClassName);
        assertEquals(0x10, other.clockAnalogId);
        assertFalse(other.analogClockHasSecondHand);
    }
}
