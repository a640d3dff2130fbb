// Stand-in for ActionBar-PullToRefresh's set-up chain: from(activity)...setup(layout).
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {
    private OnRefreshListener listener;

    public static ActionBarPullToRefresh from(Activity activity) {
        return new ActionBarPullToRefresh();
    }

    // The whole content of the layout is pullable, the only mode here.
    public ActionBarPullToRefresh allChildrenArePullable() {
        return this;
    }

    public ActionBarPullToRefresh listener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public void setup(PullToRefreshLayout layout) {
        layout.listener = listener;
    }
}
