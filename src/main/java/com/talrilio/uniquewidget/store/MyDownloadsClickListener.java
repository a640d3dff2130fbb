/*
 * Opens the downloaded-themes screen from the store toolbar by replacing the content_frame
 * fragment with a new DownloadedThemesFragment tagged StoreDownloadFragmentTag.
 */
package com.talrilio.uniquewidget.store;

import android.view.View;

import com.talrilio.uniquewidget.R;

class MyDownloadsClickListener implements View.OnClickListener {
    final StoreFragment fragment;

    MyDownloadsClickListener(StoreFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame,
                new DownloadedThemesFragment(),
                "StoreDownloadFragmentTag").commit();
    }
}
