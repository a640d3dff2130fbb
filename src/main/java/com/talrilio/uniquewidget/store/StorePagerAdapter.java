/*
 * Supplies the three category pages and their titles to the store pager, in reverse order when the
 * tab strip is right-to-left. The page fragments are built once in the constructor and kept, so
 * loadData can push each category's JSON array into the matching page whether or not that page's
 * view exists yet.
 */
package com.talrilio.uniquewidget.store;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talrilio.uniquewidget.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePagerAdapter extends FragmentPagerAdapter {
    protected static final int[] pageTitles = { R.string.store_analog_packages, R.string.store_digital_packages,
            R.string.store_weather_pacakges, };
    protected static final String[] pageKeys = {"Analog_Clocks", "Digital_Clocks", "Weather"};
    private ArrayList<StoreCategoryFragment> fragments = new ArrayList<>();
    private boolean reversed;
    private Context context;


    public StorePagerAdapter(FragmentManager fragmentManager, Context context, boolean reversed) {
        super(fragmentManager);
        this.reversed = reversed;
        this.context = context;
        for (int i = 0; i < pageTitles.length; i++) {
            // When reversed, position 0 gets the last title: with three titles, i = 0 maps to
            // index 2, so weather comes first.
            if (this.reversed) fragments.add(StoreCategoryFragment.newInstance(pageTitles[pageTitles.length - i - 1]));
            else fragments.add(StoreCategoryFragment.newInstance(pageTitles[i]));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index mapping as the constructor, so each tab title matches its fragment.
        return context.getResources().getString(pageTitles[reversed ? pageTitles.length - position - 1 : position]);
    }

    protected void loadData(JSONObject jsonData) {
        // No cached feed leaves every page empty.
        if (jsonData == null) return;
        for (int i = 0; i < fragments.size(); i++) {
            try {
                if (reversed)
                    fragments.get(i).addPackages(jsonData.getJSONArray(pageKeys[pageKeys.length - i - 1]));
                else fragments.get(i).addPackages(jsonData.getJSONArray(pageKeys[i]));
            } catch (JSONException e) {
                continue;
            }
        }
    }
}
