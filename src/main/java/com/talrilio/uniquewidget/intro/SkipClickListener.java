/*
 * The toolbar's skip button leaves the intro for the weather screen, the same as tapping the last
 * page.
 */
package com.talrilio.uniquewidget.intro;

import android.view.View;

import com.talrilio.uniquewidget.MainActivity;

class SkipClickListener implements View.OnClickListener{
    final IntroFragment fragment;

    SkipClickListener(IntroFragment fragment){
        this.fragment = fragment;
    }

    /**
     * The cast requires the intro to be hosted by MainActivity.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).showWeatherFragment();
    }
}
