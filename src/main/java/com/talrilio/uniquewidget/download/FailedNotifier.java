/*
 * Runnable posted to the UI thread after a failed download or unzip; it tells the downloader's
 * listener, if set, that the package FAILED.
 */
package com.talrilio.uniquewidget.download;

class FailedNotifier implements Runnable
{
    private final ZipDownloadTask task;

    FailedNotifier(ZipDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        if (task.downloader.listener != null)
        {
            task.downloader.listener.onStateChanged(DownloadState.FAILED,
                    task.info.id);
        }
    }
}
