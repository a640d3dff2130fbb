/*
 * Supplies the intro pages: one IntroPageFragment per entry of IntroFragment.pageImages, each told
 * its index through the "PAGE_INDEX" argument.
 */
package com.talrilio.uniquewidget.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class IntroPagerAdapter extends FragmentStatePagerAdapter {

        final IntroFragment fragment;
        public IntroPagerAdapter(IntroFragment fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // This local variable is the new page, not the stored IntroFragment field.
            Fragment fragment = new IntroPageFragment();
            Bundle args = new Bundle();
            args.putInt("PAGE_INDEX", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Seven pages, matching the drawable list.
            return IntroFragment.pageImages.length;
        }
    }
