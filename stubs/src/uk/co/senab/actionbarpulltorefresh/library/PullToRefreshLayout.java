// Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout: a downward drag from the top of its
// content starts the refresh; setRefreshComplete() ends it.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Unlike the library, no header or progress bar is shown; a drag past a quarter of the height only
 * sets a flag and calls the listener.
 */
public class PullToRefreshLayout extends FrameLayout {
    OnRefreshListener listener;
    private boolean refreshing;
    private float startY = Float.NaN;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRefreshComplete() {
        refreshing = false;
    }

    private boolean pulled(MotionEvent e, float distance) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean atTop = listener != null;
            for (int i = 0; i < getChildCount(); i++) atTop &= !getChildAt(i).canScrollVertically(-1);
            startY = atTop ? e.getY() : Float.NaN;
        }
        return !refreshing && e.getY() - startY > distance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pulled(e, ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pulled(e, getHeight() / 4f)) {
            refreshing = true;
            listener.onRefreshStarted(this);
        }
        return !Float.isNaN(startY);
    }
}
