/*
 * Shows one numbered row for each entry in ColorTheme.themes and passes the clicked row's id to
 * the host, which must implement OnColorThemeSelectedListener. Row ids equal theme indexes, so
 * getSelectedPosition finds the selected row by testing each theme against the current options.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrilio.uniquewidget.R;

import java.util.ArrayList;

public class ColorThemeFragment extends BaseConfigFragment {
    private ArrayList<ConfigItem> themes;

    OnColorThemeSelectedListener listener;
    private Context appContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        appContext = activity.getApplicationContext();
        // This makes sure that the container activity has implemented
        // the callback interface. If it doesn't, it throws an exception
        try {
            listener = (OnColorThemeSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnColorThemeSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (themes == null) {
            themes = loadThemes();
        }

        // A new adapter is made on each view creation, while the theme items built the first time
        // are reused.
        positionTracker = new ConfigListAdapter(this, themes, "ColorThemes", null);
        setListAdapter(positionTracker);
        View view = inflater.inflate(R.layout.fragment_widget_config_list, container, false);

        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        positionTracker.selectPosition(position);
        listener.selectTheme(id);
    }

    public ArrayList<ConfigItem> loadThemes() {
        ArrayList<ConfigItem> items = new ArrayList<>();
        int size = ColorTheme.themes.size();
        for (int i = 0; i < size; i++) {
            // The index is both the item id and the number shown. For example, the third theme
            // becomes id 2, "Theme No. 2".
            items.add(new ConfigItem(i, "Theme No. " + i, true));
        }
        return items;
    }

    @Override
    protected int getSelectedPosition() {
        // The first theme that matches the current options wins. If no theme matches, -1 is
        // returned to mean no row is selected.
        for (int i = 0; i < ColorTheme.themes.size(); i++) {
            if (ColorTheme.themes.get(i).isAppliedTo(listener.getOptions())) {
                return indexOfId(themes, i);
            }
        }
        return -1;
    }

    @Override
    public void onChanged() {
        // Nothing to do
    }

}
