/*
 * Supplies the weather pages to a ViewPager with an icon tab strip, taking the fragments and both
 * icon sets from the owner's arrays by position. The count is fixed at 4, so pages,
 * unselectedIcons and selectedIcons must each have at least four entries.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.os.Parcelable;
import android.support.v4.app.Fragment;

class WeatherPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements com.astuetz.PagerSlidingTabStrip.IconTabProvider {
    final WeatherPagerFragment owner;

    public WeatherPagerAdapter(WeatherPagerFragment ownerArg, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        owner = ownerArg;
    }

    // Saved page state is intentionally ignored
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the owner's existing fragment instance for the position rather than creating
        // one.
        return owner.pages[position];
    }

    @Override
    public int getCount() {
        // Fixed count; indexing the owner's arrays relies on it.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just "1" to "4"; the strip shows icons through the two icon methods.
        return String.valueOf(position + 1);
    }

    @Override
    public int getPageIconResId(int position) {
        return owner.unselectedIcons[position];
    }

    @Override
    public int getPageSelectedIconResId(int position) {
        return owner.selectedIcons[position];
    }
}
