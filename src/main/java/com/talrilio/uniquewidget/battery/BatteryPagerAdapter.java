/*
 * Serves the battery pager's pages and tab icons straight from the arrays held by its
 * BatteryPagerFragment, so pages, navIconRes and navIconSelectedRes must keep matching lengths.
 * The tab strip shows icons, and each title is just the 1-based position number.
 */
package com.talrilio.uniquewidget.battery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class BatteryPagerAdapter extends FragmentStatePagerAdapter implements com.astuetz.PagerSlidingTabStrip.IconTabProvider {

    final BatteryPagerFragment fragment;

    public BatteryPagerAdapter(BatteryPagerFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.pages[position];
    }

    @Override
    public int getCount() {
        return fragment.pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 becomes the title "1".
        return String.valueOf(position + 1);
    }

    @Override
    public int getPageIconResId(int position) {
        return fragment.navIconRes[position];
    }

    @Override
    public int getPageSelectedIconResId(int position) {
        return fragment.navIconSelectedRes[position];

    }

}
