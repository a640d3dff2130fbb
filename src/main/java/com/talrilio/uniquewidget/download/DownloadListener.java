/*
 * Callback that receives a package id and its new download state.
 */
package com.talrilio.uniquewidget.download;

public interface DownloadListener
{
    public void onStateChanged(DownloadState state, int id);

}
