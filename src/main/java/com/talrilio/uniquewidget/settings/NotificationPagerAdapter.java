/*
 * The pager adapter for the customization screen's two pages. It takes the fragments from the
 * activity's array and the tab icons from its static arrays. Each position passes through
 * mapPosition, which reverses the order in right-to-left layouts, and instantiated fragments are
 * tracked in fragmentCache by pager position.
 */
package com.talrilio.uniquewidget.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.talrilio.uniquewidget.theme.DeviceUtils;

class NotificationPagerAdapter extends FragmentStatePagerAdapter implements com.astuetz.PagerSlidingTabStrip.IconTabProvider {

    final NotificationCustomizationActivity activity;
    SparseArray<Fragment> fragmentCache = new SparseArray<Fragment>();

    public NotificationPagerAdapter(NotificationCustomizationActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int pos) {
        // For example, with two pages in RTL, position 0 maps to index 1, the color page.
        return activity.fragments[mapPosition(pos)];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }

    @Override
    public int getPageIconResId(int position) {
        return NotificationCustomizationActivity.tabIcons[mapPosition(position)];
    }

    @Override
    public int getPageSelectedIconResId(int position) {
        return NotificationCustomizationActivity.selectedTabIcons[mapPosition(position)];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Cache keys are pager positions, not logical indexes, so in RTL position 0 holds the
        // color fragment.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass destroys the fragment, so the cache holds
        // only live pages.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    // Pages are shown in reverse order for right-to-left layouts
    private int mapPosition(int position) {
        // For example, with getCount 2 in RTL, position 1 maps to 2 - 1 - 1 = 0.
        return DeviceUtils.isRtl() ? (getCount() - 1 - position) : position;
    }
}
