package com.nhaarman.listviewanimations.itemmanipulation.d.a;

import android.view.View;
import android.view.ViewGroup;

import com.c.a.s;
import com.nhaarman.listviewanimations.b.e;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Swipe listener that toggles a row between its normal view and its undo view instead of removing
 * it at once. b holds the positions showing undo, and c maps each of those positions to its row
 * view. e and d_5 queue the views and positions to remove.
 */
public class b_2 extends com.nhaarman.listviewanimations.itemmanipulation.d.c {
    private final c a;
    private final Collection<Integer> b = new LinkedList();
    private final Map<Integer, View> c = new HashMap();
    private final List<Integer> d_5 = new LinkedList();
    private final Collection<View> e = new LinkedList();

    @Override
    protected boolean b(View view, int i) {
        return this.b.contains(Integer.valueOf(i));
    }

    @Override
    protected void c(View view, int i) {
        // A second swipe on a pending position dismisses it and restores the normal view.
        // Otherwise the position becomes pending.
        if (this.b.contains(Integer.valueOf(i))) {
            this.b.remove(Integer.valueOf(i));
            this.c.remove(Integer.valueOf(i));
            d(view, i);
            d(view);
            return;
        }
        this.b.add(Integer.valueOf(i));
        this.c.put(Integer.valueOf(i), view);
        this.a.a(view, i);
        c(view);
        // This calls the override below, which collapses the row to height 0.
        a(view);
    }

    @Override
    protected void a(View view, int i) {
        a();
    }

    @Override
    protected void d(View view, int i) {
        super.d(view, i);
        // Removal is only queued here. It is applied in a() so that positions shift once for the
        // whole batch.
        this.e.add(view);
        this.d_5.add(Integer.valueOf(i));
        this.a.b(view, i);
    }

    public boolean f() {
        return !this.b.isEmpty();
    }

    public void g() {
        for (Integer num : this.b) {
            int intValue = num.intValue();
            d(this.c.get(Integer.valueOf(intValue)), intValue);
        }
    }

    private void c(View view) {
        this.a.a(view).setVisibility(8);
        View revealedView = this.a.b(view);
        revealedView.setVisibility(0);
        s.a(revealedView, "alpha", new float[]{0.0f, 1.0f}).a();
    }

    private void d(View view) {
        this.a.a(view).setVisibility(0);
        this.a.b(view).setVisibility(8);
    }

    @Override
    protected void a() {
        // Flushes only when b() and e() both return 0. Until then, removed rows keep accumulating.
        if (b() == 0 && e() == 0) {
            a(this.e);
            a(this.d_5);
            // Pending positions are renumbered after removal. For example, pending {2, 5, 7} with
            // 5 removed becomes {2, 6}.
            Collection<Integer> remaining = d.a(this.b, this.d_5);
            this.b.clear();
            this.b.addAll(remaining);
            this.e.clear();
            this.d_5.clear();
        }
    }

    @Override
    protected void a(View view) {
        super.a(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height 0 collapses the row. The params must be set again for the change to apply.
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void b(int i) {
        this.d_5.add(Integer.valueOf(i));
        a();
    }

    public b_2(e absListView, c callback) {
        super(absListView, callback);
        this.a = callback;
    }
}
