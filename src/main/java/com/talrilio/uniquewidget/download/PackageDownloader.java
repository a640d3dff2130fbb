/*
 * Starts package downloads for the store page. getInstance keeps one downloader bound to a
 * StoreCategoryFragment, which acts as the listener and supplies the Activity and its files
 * directory. Each download overload builds a PackageInfo and runs a new ZipDownloadTask, which
 * reads this object's fields to name files, post notifications and report results back.
 */
package com.talrilio.uniquewidget.download;

import android.app.Activity;

import com.talrilio.uniquewidget.store.StoreCategoryFragment;

import java.io.File;

//NOTE: create file with the same extention as in url
public class PackageDownloader
{
    /**
     * Rebuilt for each new fragment, so a download reports to the page whose card was tapped.
     */
    private static PackageDownloader instance = null;

    private static int connectTimeout = 5000, readTimeout = 5000;
    DownloadListener listener = null;
    Activity activity;
    File filesDir;
    /**
     * Subfolder of filesDir where packages are unpacked; the trailing slash matters because entry
     * and file names are appended straight to it.
     */
    static String tempDir="temp/";


    private PackageDownloader(StoreCategoryFragment fragment)
    {
        this.activity = fragment.getActivity();
        this.listener = fragment;
        this.filesDir = activity.getFilesDir();
    }


    public static PackageDownloader getInstance(StoreCategoryFragment fragment)
    {
        if(instance==null || instance.listener != fragment){
            instance = new PackageDownloader(fragment);
        }

        return instance;
    }

    public void download(int id, String name, String widgetType, String url, int totalBytes)
    {
        // A URL whose text after the last dot is not exactly "zip" starts nothing and reports
        // nothing to the listener.
        if (getExtension(url).equals("zip"))
        {
            PackageInfo info = new PackageInfo(id, name, widgetType, url, totalBytes);
            new ZipDownloadTask(this, info).execute();
        }
    }

    public void download(int id, String name, String widgetType, String url, boolean colorable, int totalBytes)
    {
        if (getExtension(url).equals("zip"))
        {
            PackageInfo info = new PackageInfo(id, name, widgetType, url, colorable, totalBytes);
            new ZipDownloadTask(this, info).execute();
        }
    }

    public void download(int id, String name, String widgetType, String url, String fontSizeRatio, String hoursColor, String minutesColor, int totalBytes)
    {
        if (getExtension(url).equals("zip"))
        {
            PackageInfo info = new PackageInfo(id, name, widgetType, url, fontSizeRatio, hoursColor, minutesColor, totalBytes);
            new ZipDownloadTask(this, info).execute();
        }
    }

    String getExtension(String url)
    {
        // Splits on every dot and keeps the last piece, so "pack.v2.zip" gives "zip", and a URL
        // with no dot comes back whole.
        String[] parts = url.split("\\.");
        return parts[parts.length - 1];
    }

    long countFiles(File dir)
    {
        // Counts direct entries, files and folders alike; ZipDownloadTask uses this count as the
        // new zip's name, so three entries give "3.zip".
        return dir.listFiles().length;
    }

}
