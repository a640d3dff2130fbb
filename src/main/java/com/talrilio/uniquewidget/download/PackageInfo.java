package com.talrilio.uniquewidget.download;

/**
 * Describes one store package. fileName holds the download URL, not a local name.
 */
public class PackageInfo
{
    public String name;
    public String widgetType;
    public String fileName;
    /**
     * totalBytes is the expected size, and 0 means unknown.
     */
    public int totalBytes, id;
    public DownloadState state;
    public boolean colorable = false;
    /**
     * Set only by the matching constructor and null otherwise.
     */
    public String fontSizeRatio = null, hoursColor = null, minutesColor = null;

    public PackageInfo(int id, String name, String widgetType, String fileName,
                       int totalBytes)
    {
        this.id = id;
        this.totalBytes = totalBytes;
        this.name = name;
        this.fileName = fileName;
        this.widgetType = widgetType;
        this.state = DownloadState.NOTDOWNLOADED;
    }

    public PackageInfo(int id, String name, String widgetType, String fileName,
                       boolean colorable, int totalBytes)
    {
        this(id, name, widgetType, fileName, totalBytes);
        this.colorable = colorable;

    }

    public PackageInfo(int id, String name, String widgetType, String fileName,
                       String fontSizeRatio, String hoursColor,
                       String minutesColor, int totalBytes)
    {
        this(id, name, widgetType, fileName, totalBytes);
        this.fontSizeRatio = fontSizeRatio;
        this.hoursColor = hoursColor;
        this.minutesColor = minutesColor;

    }

}
