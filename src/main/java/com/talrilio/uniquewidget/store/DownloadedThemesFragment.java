/*
 * Shows the locally downloaded themes in a grid, with a toolbar button back to the store. Themes
 * are read from the database once in onCreate, before the view exists, into a list that the
 * adapter reads by index. The toolbar button goes through ShowStoreClickListener to showStore,
 * which swaps this fragment for the store in the same container.
 */
package com.talrilio.uniquewidget.store;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.HeaderGridView;
import com.talrilio.uniquewidget.db.TableReader;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.weatherpages.BaseMainFragment;

import java.util.ArrayList;

public class DownloadedThemesFragment extends BaseMainFragment {

    private HeaderGridView gridView;
    /**
     * Filled once by loadThemes and read by DownloadedThemesAdapter by index; it is not reloaded
     * when only the view is recreated.
     */
    ArrayList<ThemeItem> themes = new ArrayList<>();
    private View rootView;
    private TableReader tableReader;
    /**
     * Six background colors that grid cells cycle through by position.
     */
    final static int[] BACKGROUND_COLORS = new int[]{0xFF3F51B5, 0xFF673BB7, 0xFF2196F3, 0xFF0DB5A6, 0xFF4CB050,
            0xFF8CC34B};
    private ArrayList<Bitmap> previewBitmaps = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        SQLiteDatabase sqLiteDatabase = WidgetDatabase.getInstance(getActivity()).getReadableDatabase();
        tableReader = new TableReader(sqLiteDatabase);
        loadThemes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {

        rootView = getActivity().getLayoutInflater().inflate(R.layout.store_theme_list, container, false);

        Toolbar actionBar = (Toolbar) inflater.inflate(R.layout.store_downloaded_actionbar, null);

        View back2store = actionBar.findViewById(R.id.back_to_store);

        back2store.setOnClickListener(new ShowStoreClickListener(this));

        attachToolbar(actionBar);

        gridView = (HeaderGridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(new DownloadedThemesAdapter(this));

        return rootView;
    }

    private void loadThemes() {
        ArrayList<ThemeItem> analogItem = tableReader.queryAll("AnalogClock");
        ArrayList<ThemeItem> digitalItem = tableReader.queryAll("DigitalClock");
        ArrayList<ThemeItem> weatherItem = tableReader.queryAll("Weather");

        // Each category is appended in reverse query order, and the categories go analog, then
        // digital, then weather; for example, analog rows A1, A2 and digital row D1 give A2, A1,
        // D1.
        for (int i = analogItem.size() - 1; i >= 0; i--) themes.add(analogItem.get(i));
        for (int i = digitalItem.size() - 1; i >= 0; i--) themes.add(digitalItem.get(i));
        for (int i = weatherItem.size() - 1; i >= 0; i--) themes.add(weatherItem.get(i));
    }

    final void showStore() {
        // Replaces whatever is in content_frame with a new StoreFragment, so the store builds its
        // views again and runs its load step again.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new StoreFragment(), "StoreFragmentTag").commit();
    }
}
