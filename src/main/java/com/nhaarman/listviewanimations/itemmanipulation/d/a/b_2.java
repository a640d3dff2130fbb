/*
 * Swipe-to-dismiss listener with an undo step. The first fling of a row hides its primary view,
 * fades in its undo view and marks the position pending; a second fling of that pending row
 * dismisses it. Dismissed views and positions collect in e and d_5 until no swipe or dismiss
 * animation is active. At that point finalizeDismiss reports them, renumbers the remaining pending
 * positions and empties both lists.
 */
package com.nhaarman.listviewanimations.itemmanipulation.d.a;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nhaarman.listviewanimations.util.ListViewWrapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class b_2 extends com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissTouchListener {
    private final c a;
    /**
     * b holds positions currently showing undo and c maps each of them to its row view; d_5 and e
     * collect dismissed positions and views until finalizeDismiss runs.
     */
    private final Collection<Integer> b = new LinkedList();
    private final Map<Integer, View> c = new HashMap();
    private final List<Integer> d_5 = new LinkedList();
    private final Collection<View> e = new LinkedList();

    @Override
    protected boolean willLeaveDataSetOnFling(View view, int i) {
        // Only a pending row leaves the data set on fling; a row's first fling keeps it in the
        // list.
        return this.b.contains(Integer.valueOf(i));
    }

    @Override
    protected void afterViewFling(View view, int i) {
        if (this.b.contains(Integer.valueOf(i))) {
            this.b.remove(Integer.valueOf(i));
            this.c.remove(Integer.valueOf(i));
            performDismiss(view, i);
            d(view);
            return;
        }
        this.b.add(Integer.valueOf(i));
        this.c.put(Integer.valueOf(i), view);
        this.a.onUndoShown(view, i);
        c(view);
        restoreViewPresentation(view);
    }

    @Override
    protected void afterCancelSwipe(View view, int i) {
        finalizeDismiss();
    }

    @Override
    protected void performDismiss(View view, int i) {
        super.performDismiss(view, i);
        this.e.add(view);
        this.d_5.add(Integer.valueOf(i));
        this.a.onDismiss(view, i);
    }

    public boolean hasPendingItems() {
        return !this.b.isEmpty();
    }

    /**
     * Positions stay in b here; finalizeDismiss drops them later, because they are also in d_5 and
     * d.a removes every position listed there.
     */
    public void dimissPending() {
        for (Integer num : this.b) {
            int intValue = num.intValue();
            performDismiss(this.c.get(Integer.valueOf(intValue)), intValue);
        }
    }

    private void c(View view) {
        this.a.getPrimaryView(view).setVisibility(8);
        View revealedView = this.a.getUndoView(view);
        revealedView.setVisibility(0);
        // 8 is View.GONE and 0 is View.VISIBLE; the undo view then fades from fully transparent to
        // opaque.
        ObjectAnimator.ofFloat(revealedView, "alpha", new float[]{0.0f, 1.0f}).start();
    }

    private void d(View view) {
        this.a.getPrimaryView(view).setVisibility(0);
        this.a.getUndoView(view).setVisibility(8);
    }

    @Override
    protected void finalizeDismiss() {
        // Nothing happens while any swipe or dismiss animation is running, so the callback
        // receives all finished positions in one batch.
        if (getActiveDismissCount() == 0 && getActiveSwipeCount() == 0) {
            restoreViewPresentations(this.e);
            notifyCallback(this.d_5);
            Collection<Integer> remaining = d.a(this.b, this.d_5);
            this.b.clear();
            this.b.addAll(remaining);
            this.e.clear();
            this.d_5.clear();
        }
    }

    @Override
    protected void restoreViewPresentation(View view) {
        super.restoreViewPresentation(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void directDismiss(int i) {
        this.d_5.add(Integer.valueOf(i));
        finalizeDismiss();
    }

    public b_2(ListViewWrapper absListView, c callback) {
        super(absListView, callback);
        this.a = callback;
    }
}
