package com.talrilio.uniquewidget.widget.config;

/**
 * Defaults are iconResId 0 and isColorTheme false. ImageLoadTask checks isColorTheme first, then
 * iconResId, to choose the image source.
 */
public class ConfigItem {
    public long itemId;
    public String title;
    public int iconResId = 0;
    public boolean isColorTheme;

    public ConfigItem(long id, String text) {
        itemId = id;
        title = text;
    }

    public ConfigItem(long id, String text, int iconResId) {
        this(id, text);
        this.iconResId = iconResId;
    }
    public ConfigItem(long id, String text, boolean isColorTheme) {
        this(id, text);
        this.isColorTheme = isColorTheme;
    }
}
