// Stand-in for the patched PagerSlidingTabStrip that the app calls (icon tabs with a selected
// icon, getRTL()): one tab per page of a support ViewPager, an indicator under the current one.
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds one text or icon tab per adapter page, passes every page event on to the delegate, and
 * draws dividers and a sliding indicator, with fewer styling options than the library.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    // The patched provider of icon tabs: an icon and a selected icon per page.
    public interface IconTabProvider {
        int getPageIconResId(int position);

        int getPageSelectedIconResId(int position);
    }

    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private final float density = getResources().getDisplayMetrics().density;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private int current;
    private float offset;
    private int dividerColor = 0x1A000000, textColor = 0xFF666666, style;
    private int textSize = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
    private int padding = (int) (24 * density);
    private Typeface typeface;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        // The adapters order their pages for RTL themselves, so tabs always run left to right.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int pixels) {
                current = position;
                offset = positionOffset;
                View tab = tabs.getChildAt(position);
                if (tab != null) scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
                invalidate();
                if (delegate != null) delegate.onPageScrolled(position, positionOffset, pixels);
            }

            public void onPageSelected(int position) {
                select(position);
                if (delegate != null) delegate.onPageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
                if (delegate != null) delegate.onPageScrollStateChanged(state);
            }
        });
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter set this throws a NullPointerException, where the library throws an
        // IllegalStateException.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab;
            if (adapter instanceof IconTabProvider) {
                tab = new ImageView(getContext());
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Every tab takes weight 1 at wrap-content width, so the tabs always share spare
            // width; the library stretches them only when shouldExpand is set.
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        current = pager.getCurrentItem();
        updateTabStyles();
        select(current);
    }

    private void select(int position) {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (adapter instanceof IconTabProvider) ((ImageView) tab).setImageResource(i == position
                    ? ((IconTabProvider) adapter).getPageSelectedIconResId(i) : ((IconTabProvider) adapter).getPageIconResId(i));
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setPadding(padding, 0, padding, 0);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                text.setTypeface(typeface, style);
                text.setTextColor(textColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabs.getChildCount();
        if (count == 0) return;
        int height = getHeight();
        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            int right = tabs.getChildAt(i).getRight();
            canvas.drawRect(right, height / 4, right + density, height - height / 4, paint);
        }
        View tab = tabs.getChildAt(current);
        float left = tab.getLeft(), right = tab.getRight();
        if (offset > 0 && current < count - 1) {
            View next = tabs.getChildAt(current + 1);
            left += offset * (next.getLeft() - left);
            right += offset * (next.getRight() - right);
        }
        // The indicator is painted in the text colour; the library has its own indicator colour
        // and also draws an underline, which this stub leaves out.
        paint.setColor(textColor);
        canvas.drawRect(left, height - 3 * density, right, height, paint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public boolean getRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.style = style;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        padding = paddingPx;
        updateTabStyles();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }
}
