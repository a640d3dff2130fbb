/*
 * Hosts the swipeable intro: a ViewPager over the seven drawables in pageImages plus a help
 * toolbar with a skip button. onCreate samples the top-left pixel of each drawable into the static
 * pageColors array. IntroPageFragment reads that array for page backgrounds, and
 * PageChangeListener reads it to fade the toolbar between pages. Both skipping and tapping the
 * last page hand control to MainActivity.showWeatherFragment.
 */
package com.talrilio.uniquewidget.intro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weatherpages.BaseMainFragment;

public class IntroFragment extends BaseMainFragment {
    /**
     * Listeners get this fragment so they can reach toolbar, rootView and the activity after the
     * views exist.
     */
    private View.OnClickListener skipListener = new SkipClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    View rootView;
    Toolbar toolbar;
    public ViewPager pager;
    static final int[] pageImages = new int[]{
            R.drawable.intro1,
            R.drawable.intro2,
            R.drawable.intro3,
            R.drawable.intro4,
            R.drawable.intro5,
            R.drawable.intro7,
            R.drawable.intro8};
    /**
     * Parallel to pageImages by index. It is static so page fragments can read it without a
     * reference to this fragment.
     */
    static int[] pageColors = new int[pageImages.length];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the colors are filled before any page or scroll
        // callback reads them.
        loadPageColors();
    }

    private void loadPageColors() {
        Bitmap bitmap;
        for (int i = 0; i < pageImages.length; i++) {
            bitmap = BitmapFactory.decodeResource(getResources(), pageImages[i]);
            // The corner pixel stands in for the page's background color. The full bitmap is
            // decoded only for this, then recycled at once.
            pageColors[i] = bitmap.getPixel(0, 0);
            bitmap.recycle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_intro, container, false);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        IntroPagerAdapter adapter = new IntroPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);

        // Attach toolbar
        toolbar = (Toolbar) inflater.inflate(R.layout.actionbar_help, null);
        attachToolbar(toolbar);

        // Skip button
        View skipButton = toolbar.findViewById(R.id.helpSkipTextView);
        skipButton.setOnClickListener(skipListener);
        return rootView;
    }
}
