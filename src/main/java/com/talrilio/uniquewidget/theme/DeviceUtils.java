package com.talrilio.uniquewidget.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.talrilio.uniquewidget.R;

import java.util.Locale;

/**
 * Facts about the device and the app's language, read once by init() (at start and on each
 * configuration change) so that callers without a Context can ask for them.
 */
public class DeviceUtils {

    private static final String PERSIAN = "fa";

    private static boolean largeScreen;
    private static String language = "en";

    /**
     * Applies the language stored in the settings (default "en") and reads the screen class.
     */
    public static void init(Context context) {
        String key = context.getString(R.string.key_language);
        setLanguage(PreferenceManager.getDefaultSharedPreferences(context).getString(key, "en"),
                context);
        largeScreen = DensityUtils.isTablet(context);
    }

    public static void setLanguage(String langCode, Context context) {
        language = langCode;
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        update(context.getApplicationContext().getResources(), locale);
        update(context.getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean isLargeScreen() {
        return largeScreen;
    }

    public static boolean isRtl() {
        return PERSIAN.equals(language);
    }

    /**
     * Persian text is shown in the device's own font rather than Roboto.
     */
    public static boolean usesLocalFont() {
        return PERSIAN.equals(language);
    }

    /**
     * Persian puts the intensity after the condition ("rain light" where English says
     * "light rain").
     */
    public static boolean isReversedWordOrder() {
        return PERSIAN.equals(language);
    }

    public static boolean usePersianCalendar() {
        return PERSIAN.equals(language);
    }

    /**
     * Devices before Android 4.2 lack locale data for the app's languages.
     */
    public static boolean isLegacy() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
