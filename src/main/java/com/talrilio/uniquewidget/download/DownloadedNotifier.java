/*
 * Runnable posted to the UI thread after a successful install; it tells the downloader's listener,
 * if set, that the package is DOWNLOADED.
 */
package com.talrilio.uniquewidget.download;

class DownloadedNotifier implements Runnable
{
    private final ZipDownloadTask task;
    DownloadedNotifier(ZipDownloadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        if (task.downloader.listener != null)
        {
            task.downloader.listener.onStateChanged(DownloadState.DOWNLOADED,
                    task.info.id);
        }

    }
}
