/*
 * Wraps a BaseAdapter and hands the callback given at construction to a b_2 swipe listener, which
 * is created for each list wrapper.
 */
package com.nhaarman.listviewanimations.itemmanipulation.d.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

/**
 * Base adapter for swipe-to-undo lists. It builds the b_2 touch listener when
 * setListViewWrapper() is given the list, and getView refuses to run before that.
 */
public abstract class a_2 extends com.nhaarman.listviewanimations.BaseAdapterDecorator {
    private b_2 a;
    private c b;

    @Override
    public void setListViewWrapper(ListViewWrapper absListView) {
        super.setListViewWrapper(absListView);
        // Each call builds a fresh listener, so setting a new wrapper drops any pending undo state
        // held by the old one.
        this.a = new b_2(absListView, this.b);
        // A DynamicListView gets no touch listener here; on any other list this listener replaces
        // the current touch listener.
        if (!(absListView.getListView() instanceof DynamicListView)) {
            absListView.getListView().setOnTouchListener(this.a);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (getListViewWrapper() == null) {
            throw new IllegalArgumentException("Call setAbsListView() on this SwipeUndoAdapter before setAdapter()!");
        }
        return super.getView(i, view, viewGroup);
    }

    protected a_2(BaseAdapter baseAdapter, c callback) {
        super(baseAdapter);
        this.b = callback;
    }
}
