/*
 * Builds the battery screen by inflating the page layout and a separate toolbar that holds the tab
 * strip, then handing that toolbar to attachToolbar. It wires a ViewPager to a BatteryPagerAdapter
 * that reads pages and icons from this fragment's arrays. The page fragment is created before the
 * adapter is set on the pager, and the tab strip is bound only after that. Tab padding is chosen
 * from the screen size bucket and the orientation.
 */
package com.talrilio.uniquewidget.battery;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.weatherpages.BaseMainFragment;

public class BatteryPagerFragment extends BaseMainFragment {
    /**
     * Index-matched with both icon arrays; the adapter uses this length as the page count, so a
     * new page needs an entry in all three.
     */
    Fragment[] pages = new Fragment[1];
    int[] navIconRes = new int[]{
            R.drawable.battery_nav_info
    };
    int[] navIconSelectedRes = new int[]{
            R.drawable.battery_nav_usage_selected
    };
    private BatteryPagerAdapter adapter;
    private ViewPager pager;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_battery_screen_slide,
                container, false);

        // Inflated with no parent, so the toolbar root's layout_ attributes are not applied here.
        Toolbar toolbarView = (Toolbar) inflater.inflate(
                R.layout.actionbar_view_battery, null);
        attachToolbar(toolbarView);

        // page stuff
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setOffscreenPageLimit(6);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = new BatteryPagerAdapter(this, getChildFragmentManager());

        pages[0] = new BatteryInfoFragment();

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) toolbarView
                .findViewById(R.id.tabs);
        // A fully transparent colour hides the dividers between tabs.
        tabs.setDividerColor(Color.argb(0, 0, 0, 0));

        applyTabPadding(tabs);

        pager.setAdapter(adapter);
        // Bound after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        tabs.setViewPager(pager);

        rootView.setBackgroundColor(getResources().getColor(
                R.color.battery_gray_background));

        return rootView;
    }

    /**
     * Picks horizontal tab padding in dp from the size bucket and orientation, with landscape
     * getting more: a normal screen gets 4 dp in landscape and 2 dp in portrait. The default
     * branch covers every other bucket, such as xlarge or undefined.
     */
    private void applyTabPadding(PagerSlidingTabStrip tabs) {
        final int size = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            switch (size) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(12, getActivity()));
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(4, getActivity()));
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(3, getActivity()));
                    break;
                default:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(1, getActivity()));
                    break;
            }
        } else {
            switch (size) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(8, getActivity()));
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(2, getActivity()));
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(0, getActivity()));
                    break;
                default:
                    tabs.setTabPaddingLeftRight(DensityUtils.dpToPx(-2, getActivity()));
                    break;
            }
        }
    }

}
