/*
 * Holds one store package's id, name, widget type, zip URL and declared size, plus optional
 * styling. Every constructor chains to the five-argument one, so state starts at NOTDOWNLOADED;
 * the other two then set only colorable or the three digital-clock text fields, leaving the rest
 * at false or null.
 */
package com.talrilio.uniquewidget.download;

/**
 * Describes one store package.
 */
public class PackageInfo
{
    public String name;
    public String widgetType;
    public String zipUrl;
    /**
     * totalBytes is the declared size; ZipDownloadTask divides by it for percent progress and
     * treats fewer received bytes as a failure.
     */
    public int totalBytes, id;
    public DownloadState state;
    public boolean colorable = false;
    public String fontSizeRatio = null, hoursColor = null, minutesColor = null;

    public PackageInfo(int id, String name, String widgetType, String zipUrl,
                       int totalBytes)
    {
        this.id = id;
        this.totalBytes = totalBytes;
        this.name = name;
        this.zipUrl = zipUrl;
        this.widgetType = widgetType;
        this.state = DownloadState.NOTDOWNLOADED;
    }

    public PackageInfo(int id, String name, String widgetType, String zipUrl,
                       boolean colorable, int totalBytes)
    {
        this(id, name, widgetType, zipUrl, totalBytes);
        this.colorable = colorable;

    }

    public PackageInfo(int id, String name, String widgetType, String zipUrl,
                       String fontSizeRatio, String hoursColor,
                       String minutesColor, int totalBytes)
    {
        this(id, name, widgetType, zipUrl, totalBytes);
        this.fontSizeRatio = fontSizeRatio;
        this.hoursColor = hoursColor;
        this.minutesColor = minutesColor;

    }

}
