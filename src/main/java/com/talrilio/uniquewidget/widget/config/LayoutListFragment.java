/*
 * List fragment that builds one entry per layout class name passed in its arguments and reports
 * the chosen name to the hosting activity. newInstance stores the names in the arguments bundle,
 * onCreate reads them back, and onCreateView creates each layout through WidgetLayout.createLayout
 * to get its id, title and preview. Clicks and the selected-position query both go through the
 * listener cast in onAttach, so the activity must implement OnLayoutSelectedListener.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talrilio.uniquewidget.widget.WidgetLayout;

import java.util.ArrayList;

/**
 * Fragment which shows a list for selecting a layout.
 * The parent Activity should implement OnLayoutSelectedListener
 * for responding to events in this fragment
 */
public class LayoutListFragment extends BaseConfigFragment {

    OnLayoutSelectedListener listener;
    private ArrayList<String> layoutIds;

    /**
     * The order of classNames is the row order; row position i stands for layoutIds.get(i)
     * everywhere below.
     */
    public static Fragment newInstance(ArrayList<String> classNames) {
        LayoutListFragment fragment = new LayoutListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("layout_ids", classNames);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reading from the arguments rather than a field means the list is rebuilt with the same
        // names when the fragment is re-created.
        layoutIds = args.getStringArrayList("layout_ids");
    }

    @Override
    public void onChanged() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A failed cast is rethrown with the activity's name so the missing interface is
            // clear.
            listener = (OnLayoutSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnLayoutSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<ConfigItem> imagedItems = new ArrayList<>();
        // Rows are added in layoutIds order, which keeps the positions used at 307 and 312 in line
        // with the list.
        for (String classname : layoutIds) {
            WidgetLayout layout = WidgetLayout.createLayout(getActivity(), classname);
            ConfigItem item = new ConfigItem(layout.getLayoutId(), layout.getTitle(), layout.getPreview());
            imagedItems.add(item);
        }

        positionTracker = new ConfigListAdapter(this, imagedItems, "Layout", null);

        setListAdapter(positionTracker);

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter marks the row first, then the host gets the class name at the same index.
        positionTracker.selectPosition(position);
        listener.onLayoutSelected(layoutIds.get(position));
    }

    @Override
    protected int getSelectedPosition() {
        // Returns -1 when the stored layoutClassName is not one of the names passed in.
        return layoutIds.indexOf(listener.getOptions().layoutClassName);
    }
}
