/*
 * Keeps the intro's chrome in step with paging. While scrolling, the toolbar color is blended
 * between the sampled colors of the current and next pages. When a page settles, the indicator dot
 * whose tag matches its index is drawn as selected.
 */
package com.talrilio.uniquewidget.intro;

import android.animation.ArgbEvaluator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talrilio.uniquewidget.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

        final IntroFragment fragment;

        PageChangeListener(IntroFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The last page has no next color to blend toward, so the toolbar keeps its color
            // there.
            if (position != fragment.pageColors.length - 1) {
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // The blend follows the scroll offset: offset 0 gives the current page's color,
                // 0.5 is halfway, and values near 1 approach the next page's.
                int newColor = (int) evaluator.evaluate(positionOffset, fragment.pageColors[position], fragment.pageColors[position + 1]);
                fragment.toolbar.setBackgroundColor(newColor);
            }
        }

        @Override
        public void onPageSelected(int position) {
            ViewGroup indicator = (ViewGroup) fragment.rootView.findViewById(R.id.indicator_container);
            for (int i = 0; i < fragment.pageImages.length; i++) {
                if (i != position) {
                    // Indicator dots are found by string tags "0" to "6", so the layout must tag
                    // one view per page this way.
                    View imageView = indicator.findViewWithTag("" + i);
                    imageView.setBackgroundResource(R.drawable.img_intro_circle);
                } else {
                    View imageView = indicator.findViewWithTag("" + i);
                    imageView.setBackgroundResource(R.drawable.img_intro_circle_selected);
                }
            }
        }
    }
