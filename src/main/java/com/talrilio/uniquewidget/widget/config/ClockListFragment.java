/*
 * Lists the analog or digital clock styles stored in the widget database and reports the chosen
 * row to the host activity, which must implement OnClockSelectedListener. The clock type starts
 * from the fragment arguments, and onChanged later updates it from the host's widget info. Two
 * adapters are built from the same item list: one for the standard preview and one for the
 * alternate, second-locale preview. positionTracker points at whichever adapter is shown, and
 * ClockModeListener switches between them. For NONE, the digital list is still built but is
 * covered by an overlay whose click only shows a toast.
 */
package com.talrilio.uniquewidget.widget.config;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.widget.ClockType;

import java.util.ArrayList;

public class ClockListFragment extends BaseConfigFragment {

    /**
     * Used to track the style of the selected clock
     */
    private ClockType clockType;

    private OnClockSelectedListener clockListener;
    /**
     * Table name passed to the adapters for analog clocks; digital clocks use the literal
     * "DigitalClock".
     */
    private static final String ANALOG_CLOCK_TABLE = "AnalogClock";

    private static final String TAG = ClockListFragment.class.getSimpleName();
    /**
     * True while altAdapter is the list adapter. onListItemClick and getSelectedPosition read it
     * to choose the alternate setters and option fields.
     */
    private boolean showingAltPreview;

    /** Clock items loaded from the database */
    private ArrayList<ConfigItem> analogItems, digitalItems;
    /**
     * Both adapters get the same item list and table name. Which one is active decides whether a
     * click sets the standard clock or the alternate clock.
     */
    private ConfigListAdapter standardAdapter, altAdapter;
    private View disabler;

    private Switch modeSwitch;

    /** Creates a new instance of this fragment. */
    public static ClockListFragment newInstance(ClockType type) {
        ClockListFragment fragment = new ClockListFragment();
        Bundle args = new Bundle();
        // The type is stored by name and read back with valueOf in onCreate. onChanged rewrites
        // it, so a recreated fragment keeps the latest type.
        args.putString("clock_type", type.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clockType = ClockType.valueOf(getArguments().getString("clock_type"));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachListener();
    }

    /**
     * Can run more than once; getConfigHost calls it when onChanged arrives before onAttach
     * has set the listener.
     */
    private void attachListener() {
        // This makes sure that the container activity has implemented
        // the callback interface. If it hasn't, it throws an exception
        try {
            clockListener = (OnClockSelectedListener) getActivity();

        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnClockSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_widget_clock_list, container, false);

        disabler = view.findViewById(R.id.disabler);
        disabler.setOnClickListener(new ClockDisabledClickListener(this));

        // On the first view creation positionTracker is still null, so ensureItems builds both
        // adapters. showingAltPreview then picks which one becomes live. Later view creations
        // reuse the existing adapters.
        ensureItems();
        positionTracker = showingAltPreview ? altAdapter : standardAdapter;

        if (clockType == ClockType.NONE) {
            disabler.setVisibility(View.VISIBLE);
        } else {
            disabler.setVisibility(View.GONE);
        }

        modeSwitch = (Switch) view.findViewById(R.id.mode_switch);
        modeSwitch.setOnCheckedChangeListener(new ClockModeListener(this));
        // When the widget has no second locale, this hides the switch row and falls back to the
        // standard preview.
        updateModeSwitch();

        return view;
    }

    private void createAdapters() {
        switch (clockType) {
            case ANALOG:
                if (analogItems == null) loadAnalogItems();
                standardAdapter = new ConfigListAdapter(this, analogItems, ANALOG_CLOCK_TABLE, "preview");
                altAdapter = new ConfigListAdapter(this, analogItems, ANALOG_CLOCK_TABLE, "preview");
                break;
            // NONE also ends up here, so the digital list backs the view that sits under the
            // overlay.
            default:
                if (digitalItems == null) loadDigitalItems();
                standardAdapter = new ConfigListAdapter(this, digitalItems, "DigitalClock", "preview");
                altAdapter = new ConfigListAdapter(this, digitalItems, "DigitalClock", "preview");
                break;
        }
    }

    private void updateModeSwitch() {
        if (clockListener.getWidgetInfo().hasSecondLocale()) {
            ((View) modeSwitch.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) modeSwitch.getParent()).setVisibility(View.GONE);
            // An alternate preview that is still active is switched off, so later clicks set the
            // standard clock.
            useStandardPreview();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        addShopFooter();
        setListAdapter(positionTracker);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row is first marked in the active adapter, and then its id goes to the setter that
        // matches the type and preview mode. NONE has no case here, so for NONE only the row mark
        // changes.
        positionTracker.selectPosition(position);
        switch (clockType) {
            case ANALOG:
                if (showingAltPreview) {
                    clockListener.selectAnalogAltClock(id);
                } else {
                    clockListener.selectAnalogClock(id);
                }
                break;
            case DIGITAL:
                if (showingAltPreview) {
                    clockListener.selectDigitalAltClock(id);
                } else {
                    clockListener.selectDigitalClock(id);
                }
                break;
        }
    }

    /**
     * Reload all the clock lists.
     */
    public void reloadItems() {
        // Both tables are read again whatever the current type is, and then the adapters receive
        // the list for the current type.
        loadAnalogItems();
        loadDigitalItems();
        refreshPreviews();
    }

    private void refreshPreviews() {
        ensureItems();

        // For NONE, only the overlay is shown and the adapters keep their old data. For any other
        // type, both adapters get the list for that type, the selection is computed again and the
        // overlay is removed.
        if (clockType == ClockType.NONE) {
            disabler.setVisibility(View.VISIBLE);
        } else {
            switch (clockType) {
                case ANALOG:
                    standardAdapter.updateData(analogItems, ANALOG_CLOCK_TABLE, "preview");
                    altAdapter.updateData(analogItems, ANALOG_CLOCK_TABLE, "preview");
                    break;
                default:
                    standardAdapter.updateData(digitalItems, "DigitalClock", "preview");
                    altAdapter.updateData(digitalItems, "DigitalClock", "preview");
                    break;
            }
            updateSelection();
            disabler.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the adapters if there are none yet, otherwise makes sure the list data for the current type is loaded.
     */
    private void ensureItems() {
        if (positionTracker == null) {
            createAdapters();
        } else {
            // When the adapters already exist, a change such as DIGITAL to ANALOG loads
            // analogItems here if it was never loaded. refreshPreviews then passes that list to
            // the adapters.
            switch (clockType) {
                case ANALOG:
                    if (analogItems == null) loadAnalogItems();
                    break;
                default:
                    if (digitalItems == null) loadDigitalItems();
                    break;
            }
        }
    }

    /** Loads the list of analog clocks from the database. */
    private void loadAnalogItems() {
        analogItems = new ArrayList<>();

        SQLiteDatabase db = WidgetDatabase.getInstance(context).getReadableDatabase();
        // No ORDER BY is given, so rows keep whatever order SQLite returns. An empty table gives
        // an empty list.
        String sql = "SELECT _id, name FROM AnalogClock";
        Cursor cursor = db.rawQuery(sql, null);

        int idCol = cursor.getColumnIndex(BaseColumns._ID);
        int nameCol = cursor.getColumnIndex("name");

        while (cursor.moveToNext()) {
            long id = cursor.getLong(idCol);
            String name = cursor.getString(nameCol);
            analogItems.add(new ConfigItem(id, name));
        }
        cursor.close();
    }

    /** Loads the list of digital clocks from the database. */
    private void loadDigitalItems() {
        digitalItems = new ArrayList<>();

        SQLiteDatabase db = WidgetDatabase.getInstance(context).getReadableDatabase();
        // Same steps as loadAnalogItems, run against the DigitalClock table.
        String sql = "SELECT _id, name FROM DigitalClock";
        Cursor cursor = db.rawQuery(sql, null);

        int idCol = cursor.getColumnIndex(BaseColumns._ID);
        int nameCol = cursor.getColumnIndex("name");

        while (cursor.moveToNext()) {
            long id = cursor.getLong(idCol);
            String name = cursor.getString(nameCol);
            digitalItems.add(new ConfigItem(id, name));
        }
        cursor.close();
    }

    @Override
    protected int getSelectedPosition() {
        // The option field that is read depends on type and preview mode. For example, ANALOG with
        // the alternate preview looks up clockAnalog2Id in analogItems. Every type other than
        // ANALOG, including NONE, reads the digital fields.
        if (clockType == ClockType.ANALOG) {
            return showingAltPreview ? indexOfId(analogItems, clockListener.getOptions().clockAnalog2Id)
                    : indexOfId(analogItems, clockListener.getOptions().clockAnalogId);
        } else {

            return showingAltPreview ? indexOfId(digitalItems, clockListener.getOptions().clockDigital2Id)
                    : indexOfId(digitalItems, clockListener.getOptions().clockDigitalId);
        }
    }

    @Override
    public void onChanged() {

        // Only a type change reloads the lists. updateModeSwitch runs every time because alt
        // support can change while the type stays the same. Before onCreateView there are no
        // views yet; onCreateView then builds the lists, overlay and switch for the stored type.
        ClockType newType = getConfigHost().getWidgetInfo().getClockType();
        if (clockType != newType) {
            clockType = newType;
            getArguments().putString("clock_type", newType.name());
            if (disabler != null) refreshPreviews();
        }

        if (modeSwitch != null) updateModeSwitch();
    }

    private WidgetConfigHost getConfigHost() {
        if (clockListener == null) {
            attachListener();
        }

        return clockListener;
    }

    public void useStandardPreview() {
        // The guard avoids installing the same adapter again. The flag changes before setAdapter,
        // so the selection update sees the new mode.
        if (showingAltPreview) {
            showingAltPreview = false;
            setAdapter(standardAdapter);
        }
    }

    public void useAltPreview() {
        if (!showingAltPreview) {
            showingAltPreview = true;
            setAdapter(altAdapter);
        }
    }

    /**
     * positionTracker must always match the shown adapter, because onListItemClick marks rows
     * through it.
     */
    private void setAdapter(ConfigListAdapter adapter) {
        positionTracker = adapter;
        setListAdapter(positionTracker);
        updateSelection();
    }
}
