/*
 * Passes a click on the downloaded screen's back button to the fragment's showStore, which returns
 * to the store.
 */
package com.talrilio.uniquewidget.store;

import android.view.View;

class ShowStoreClickListener implements View.OnClickListener {
    final DownloadedThemesFragment fragment;

    ShowStoreClickListener(DownloadedThemesFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.showStore();
    }
}
