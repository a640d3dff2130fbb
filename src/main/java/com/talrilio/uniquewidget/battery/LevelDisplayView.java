/*
 * A text view that shows an integer battery level. An ObjectAnimator calls setLevel repeatedly on
 * its "level" property, and each call stores the value and renders it through localizeDigits. That
 * method swaps every ASCII digit for another character when the locale captured at construction
 * has one particular display-language name.
 */
package com.talrilio.uniquewidget.battery;

import android.content.Context;
import android.util.AttributeSet;

import com.talrilio.uniquewidget.customviews.UniqueTextView;

import java.util.Locale;

public class LevelDisplayView extends UniqueTextView {

    int level = 0;
    /**
     * Set once by loadLocale in every constructor, so a later locale change is only seen when the
     * view is rebuilt.
     */
    Locale locale;

    public LevelDisplayView(final Context context, final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
        loadLocale(context);
    }

    public LevelDisplayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadLocale(context);

    }

    public LevelDisplayView(final Context context) {
        super(context);
        loadLocale(context);
    }

    public int getLevel() {
        return level;
    }

    /**
     * The name must match the "level" property string the animator uses, or the animation will not
     * find this setter.
     */
    public void setLevel(final int level) {
        this.level = level;
        final String text = localizeDigits(level + "");
        setText(text);
    }

    public String localizeDigits(String text) {
        // The display-language name is compared with a fixed string. Only an exact match triggers
        // replacement, and otherwise the text is returned unchanged.
        final boolean matchesLanguage = locale.getDisplayLanguage().equals("\u00d9\ufffd\u00d8\u00a7\u00d8\u00b1\u00d8\u00b3\u00db\u0152");
        if (matchesLanguage) {
            // Each replaceAll takes a regex, but a single digit has no special meaning there, so
            // every pattern matches just that digit.
            text = text
                    .replaceAll("1", "\u00db\u00b1")
                    .replaceAll("2", "\u00db\u00b2")
                    .replaceAll("3", "\u00db\u00b3")
                    .replaceAll("4", "\u00db\u00b4")
                    .replaceAll("5", "\u00db\u00b5")
                    .replaceAll("6", "\u00db\u00b6")
                    .replaceAll("7", "\u00db\u00b7")
                    .replaceAll("8", "\u00db\u00b8")
                    .replaceAll("9", "\u00db\u00b9")
                    .replaceAll("0", "\u00db\u00b0");
        }
        return text;
    }

    void loadLocale(final Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
