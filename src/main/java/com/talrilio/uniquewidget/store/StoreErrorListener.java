package com.talrilio.uniquewidget.store;

import com.a.a.aa;
import com.a.a.u;

/**
 * Error callback for the store request, tied to the fragment that issued it.
 */
class StoreErrorListener implements u {
    final StoreFragment fragment;
    StoreErrorListener(StoreFragment f) {
        fragment = f;
    }

    @Override
    public void a(aa error) {
    }
}
