/*
 * Base for the list pages of the widget configuration screen. It styles the list for single
 * choice, highlights the entry the subclass reports as selected, can append a store footer, and
 * keeps bitmaps in a cache held by RetainFragment. Subclasses must set positionTracker before
 * onActivityCreated, since updateSelection runs there and calls it. The cache is attached in
 * onCreate, so onCreate must run before putBitmap or getBitmap.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.talrilio.uniquewidget.R;

import java.util.List;

public abstract class BaseConfigFragment extends ListFragment implements ConfigCallback {


    protected Context context;

    private LruCache<String, Bitmap> bitmapCache;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the footer inflater and for StoreClickListener, which reads this field
        // directly.
        context = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getListView().setDivider(getResources().getDrawable(R.drawable.list_row_divider));
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        getListView().setSelector(android.R.drawable.list_selector_background);

        updateSelection();

        super.onActivityCreated(savedInstanceState);
    }

    public void updateSelection() {
        if (getView() != null) {
            int position = getSelectedPosition();
            positionTracker.selectPosition(position);
            getListView().setSelection(position);
        }
    }

    protected abstract int getSelectedPosition();

    protected ConfigListAdapter positionTracker;

    protected void addShopFooter() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_config_list_footer_shop_button, null);
        view.setOnClickListener(new StoreClickListener(this));
        getListView().addFooterView(view);
    }

    /**
     * Returns the index of the first item whose itemId matches, or -1 when the list is null or
     * holds no match.
     */
    protected int indexOfId(List<ConfigItem> items, long selectedId) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).itemId == selectedId) {
                    return i;
                }
            }

            return -1;
        }
        return -1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cache budget is one eighth of the heap limit in kilobytes, the same unit as
        // BitmapCache.sizeOf. A 64 MB limit gives 65536 KB and a cache of 8192 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;

        // The cache lives in a retained fragment so it survives configuration changes
        RetainFragment retainFragment =
                RetainFragment.findOrCreate(getActivity().getSupportFragmentManager());
        bitmapCache = retainFragment.bitmapCache;
        // Only the first page to be created makes the cache; later pages and recreated ones reuse
        // the instance stored in the retained fragment.
        if (bitmapCache == null) {
            this.bitmapCache = new BitmapCache(this, cacheSize);
            retainFragment.bitmapCache = this.bitmapCache;
        }

    }

    public void putBitmap(String key, Bitmap bitmap) {
        // An existing entry is kept, not replaced, and the lookup also marks it as recently used.
        if (getBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    Context getHostContext() {
        return context;
    }

    Resources getHostResources() {
        return context.getResources();
    }
}
