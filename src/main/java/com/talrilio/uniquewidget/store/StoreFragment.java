/*
 * Builds the store screen: a toolbar with a link to the downloads screen, and a tabbed pager with
 * one page per category. initViews must run before loadStoreData, because both the network
 * listeners and the cache path use progressWheel and pagerAdapter. If the cached copy is too old,
 * the feed is fetched with Volley and the listeners cache it and hand it on; otherwise the cached
 * JSON goes straight to the pager.
 */
package com.talrilio.uniquewidget.store;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.ProgressWheel;
import com.talrilio.uniquewidget.preferences.StoreCache;
import com.talrilio.uniquewidget.theme.FontUtils;
import com.talrilio.uniquewidget.weatherpages.BaseMainFragment;

import org.json.JSONObject;

public class StoreFragment extends BaseMainFragment {

    /**
     * Package-visible so the response and error listeners can hide the wheel and hand JSON to the
     * pager.
     */
    ProgressWheel progressWheel;
    StorePagerAdapter pagerAdapter;
    private View rootView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        rootView = inflater.inflate(R.layout.fragment_store, container, false);

        Toolbar actionBar = (Toolbar) inflater.inflate(R.layout.store_actionbar, null);
        View myDownloads = actionBar.findViewById(R.id.my_downloads);
        myDownloads.setOnClickListener(new MyDownloadsClickListener(this));
        attachToolbar(actionBar);
        initViews();
        loadStoreData();
        return rootView;
    }


    private void initViews() {
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.indicator);
        setupViewPager();
        selectRtlPage();
    }

    private void setupViewPager() {
        pagerAdapter = new StorePagerAdapter(getChildFragmentManager(), getActivity(), tabStrip.getRTL());
        // With three pages, a limit of 3 keeps all three category pages attached while the user
        // swipes.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setTextColor(getResources().getColor(R.color.white));
        tabStrip.setTypeface(FontUtils.getTypeface(getActivity(), "Roboto-Light.ttf"), Typeface.NORMAL);
        tabStrip.setTextSize((int) getResources().getDimension(R.dimen.store_indicator_font_size));
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    private void selectRtlPage() {
        // In right-to-left layouts the pager asks for page 3. With three pages, ViewPager clamps
        // this to the last index, 2, which holds the first category after StorePagerAdapter
        // reverses the order.
        if (tabStrip.getRTL()) viewPager.setCurrentItem(3);
    }

    private void loadStoreData() {
        long now = System.currentTimeMillis();
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // The feed is fetched again once the cache time is more than 4320000 ms (72 minutes) old;
        // for example, a cache written 80 minutes ago triggers a request, while one written 10
        // minutes ago is used as it is.
        if (now - StoreCache.getCacheTime(getActivity()) > 4320000L) {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getStoreUrl(), (JSONObject) null, new StoreResponseListener(this),
                    new StoreErrorListener(this));
            queue.add(request);
        } else {
            // The wheel is hidden here at once because no request is pending.
            progressWheel.setVisibility(View.GONE);
            pagerAdapter.loadData(StoreCache.getCachedJson(getActivity()));
        }
    }

    private String getStoreUrl() {
        return "https://weather.widgetstore.example/store/shop.json";
    }
}
