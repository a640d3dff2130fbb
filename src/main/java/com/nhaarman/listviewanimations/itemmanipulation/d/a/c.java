package com.nhaarman.listviewanimations.itemmanipulation.d.a;

import android.view.View;

/**
 * a(View) returns the view hidden while undo shows, and b(View) returns the undo view.
 */
public interface c extends com.nhaarman.listviewanimations.itemmanipulation.d.b_2 {
    View a(View view);

    void a(View view, int i);

    View b(View view);

    void b(View view, int i);
}
