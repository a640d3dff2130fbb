/*
 * Tapping the final intro page switches the host MainActivity to its weather screen.
 */
package com.talrilio.uniquewidget.intro;

import android.view.View;

import com.talrilio.uniquewidget.MainActivity;

class IntroPageClickListener implements View.OnClickListener{
    final IntroPageFragment fragment;

    IntroPageClickListener(IntroPageFragment fragment){
       this.fragment = fragment;
    }

    /**
     * The cast requires the page's activity to be a MainActivity.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity)fragment.getActivity()).showWeatherFragment();
    }
}
