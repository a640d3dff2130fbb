/*
 * Download states, each carrying a fixed int code from 0 to 3.
 */
package com.talrilio.uniquewidget.download;

public enum DownloadState
{
    FAILED(3), DOWNLOADED(2), INDOWNLOADING(1), NOTDOWNLOADED(0);
    public int code;

    DownloadState(int code){
        this.code = code;
    }

}
