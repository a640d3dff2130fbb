/*
 * List fragment of weather icon packs read from the Weather table of WidgetDatabase. A disabler
 * view toggles with whether the current widget has weather, and taps on it show a toast. Its
 * listener is the parent fragment when nested, otherwise the activity. loadWeatherItems fills
 * items and records colorable ids in colorableIds, which the ConfigListAdapter receives. Clicks
 * mark the row and send its id to the listener.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.WidgetDatabase;

import java.util.ArrayList;

/**
 * Fragment which shows the weather icon packs
 */
public class WeatherIconFragment extends BaseConfigFragment {

    /**
     * Set in onCreateView, so onChanged may only run after the view exists.
     */
    private View disablerView;
    OnWeatherIconSelectedListener listener;
    /**
     * Created with the fragment and only appended to by loadWeatherItems.
     */
    private ArrayList<Long> colorableIds = new ArrayList<>();
    private ArrayList<ConfigItem> items;

    @Override
    public void onChanged() {
        // Unlike onCreateView, this checks hasWeather alone and does not consult isDisabled.
        if (listener.getWidgetInfo().hasWeather()) {
            disablerView.setVisibility(View.GONE);
        } else {
            disablerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A parent fragment, when present, takes precedence over the activity as the listener, and
        // must itself implement the interface.
        Fragment parent = getParentFragment();
        if (parent == null) {
            try {
                listener = (OnWeatherIconSelectedListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnWeatherIconSelectedListener");
            }
        } else {
            try {
                listener = (OnWeatherIconSelectedListener) parent;
            } catch (ClassCastException e) {
                throw new ClassCastException(parent.toString()
                        + " must implement OnWeatherIconSelectedListener");
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Items survive view re-creation, so the table is read once per fragment instance unless
        // refreshItems runs.
        if (items == null) {
            items = loadWeatherItems();
        }
        positionTracker = new ConfigListAdapter(this, items, "Weather", "rain");
        // The adapter gets the same list object that loadWeatherItems appends to.
        positionTracker.setColorableIds(colorableIds);

        View rootView = inflater.inflate(R.layout.fragment_widget_config_list, container, false);


        disablerView = rootView.findViewById(R.id.disabler);
        disablerView.setOnClickListener(new DisabledClickListener(this));

        // The disabler stays hidden when the host is disabled or the widget has weather; it is
        // shown only for an enabled host whose widget lacks weather.
        if (listener.isDisabled() || listener.getWidgetInfo().hasWeather()) {
            disablerView.setVisibility(View.GONE);
        } else {
            disablerView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // addShopFooter runs before the adapter is set, and both run before the base
        // onActivityCreated.
        addShopFooter();
        setListAdapter(positionTracker);
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // id is whatever ConfigListAdapter reports for the clicked row.
        positionTracker.selectPosition(position);

        // Send the weather id back to the listener
        listener.onIconSelected(id);
    }





    /**
     * Reload list of items
     */
    public void refreshItems() {
        // Loading again appends every colorable id once more to colorableIds, which is not cleared
        // first. The field takes the new list too, so getSelectedPosition searches what is shown.
        items = loadWeatherItems();
        positionTracker.setItems(items);
    }

    /**
     * Load weather items from WidgetDatabase
     */
    public ArrayList<ConfigItem> loadWeatherItems() {
        ArrayList<ConfigItem> items = new ArrayList<>();
        // There is no ORDER BY, so rows appear in whatever order SQLite returns them.
        String sql = "SELECT _id, name, colorable FROM Weather";

        WidgetDatabase db = WidgetDatabase.getInstance(getActivity());
        SQLiteDatabase originDatabase = db.getReadableDatabase();

        Cursor cs = originDatabase.rawQuery(sql, null);

        // getColumnIndex returns -1 for a missing column; all three columns are named in the
        // query.
        int idIndex = cs.getColumnIndex("_id");
        int nameIndex = cs.getColumnIndex("name");
        int colorableIndex = cs.getColumnIndex("colorable");

        while (cs.moveToNext()) {

            long id = cs.getLong(idIndex);

            String name = cs.getString(nameIndex);

            items.add(new ConfigItem(id, name));

            int isColorable = cs.getInt(colorableIndex);
            // Any nonzero value counts as colorable, e.g. 1 or 2; only 0 does not.
            if (isColorable != 0) {
                colorableIds.add(id);
            }
        }

        cs.close();
        return items;

    }

    @Override
    protected int getSelectedPosition() {
        // Looks up the host's selected pack id among the current items, so it follows the list set
        // by refreshItems.
        return indexOfId(items, listener.getSelectedId());
    }
}
