package com.talrilio.uniquewidget.widget.config;

/**
 * Defaults are sampleSize 0 and fromDatabase false. ImageLoadTask checks fromDatabase first, then
 * sampleSize, to choose the image source.
 */
public class ConfigItem {
    public long itemId;
    public String title;
    public int sampleSize = 0;
    public boolean fromDatabase;

    public ConfigItem(long id, String text) {
        itemId = id;
        title = text;
    }

    public ConfigItem(long id, String text, int sampleSize) {
        this(id, text);
        this.sampleSize = sampleSize;
    }
    public ConfigItem(long id, String text, boolean isFromDb) {
        this(id, text);
        fromDatabase = isFromDb;
    }
}
