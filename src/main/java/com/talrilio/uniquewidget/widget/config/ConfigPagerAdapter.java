/*
 * Feeds the configuration pages and their tab icons to the ViewPager and tab strip from the
 * activity's arrays, reversing the order in right-to-left layouts. It also records each fragment
 * the pager instantiates, keyed by position, and drops it when the pager destroys it, so the
 * activity can reach live pages through getFragmentAt.
 */
package com.talrilio.uniquewidget.widget.config;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.talrilio.uniquewidget.theme.DeviceUtils;

class ConfigPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    final WidgetConfigActivity activity;
    SparseArray<Fragment> activeFragments = new SparseArray<Fragment>();

    public ConfigPagerAdapter(WidgetConfigActivity wca, FragmentManager fm) {
        super(fm);
        activity = wca;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[mapPosition(position)];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public int getPageIconResId(int position) {
        return activity.tabIcons[mapPosition(position)];
    }

    @Override
    public int getPageSelectedIconResId(int position) {
        return activity.tabIconsSelected[mapPosition(position)];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        activeFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        activeFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragmentAt(int position) {
        // Looks up the recorded fragment under the mapped position and returns null when nothing
        // is recorded there.
        return activeFragments.get(mapPosition(position));
    }

    // Reverses the tab order for right-to-left layouts
    private int mapPosition(int position) {
        // With five pages in right-to-left mode, position 0 maps to index 4 (MISC) and 4 maps to 0
        // (LAYOUT).
        return DeviceUtils.isRtl() ? getCount() - 1 - position : position;
    }
}
