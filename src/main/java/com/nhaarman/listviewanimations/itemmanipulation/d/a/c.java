package com.nhaarman.listviewanimations.itemmanipulation.d.a;

import android.view.View;

/**
 * getPrimaryView returns the view hidden while undo shows, and getUndoView returns the undo view.
 */
public interface c extends com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback {
    View getPrimaryView(View view);

    void onUndoShown(View view, int i);

    View getUndoView(View view);

    void onDismiss(View view, int i);
}
