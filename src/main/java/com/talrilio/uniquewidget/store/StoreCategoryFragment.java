/*
 * One store page lists the downloadable themes of one category, chosen by the title resource
 * passed to newInstance. Package JSON can arrive before or after the grid exists. If initGrid has
 * already run, addPackages fills the adapter at once; otherwise it keeps the array, and initGrid's
 * call to showPendingPackages fills the adapter later. Packages whose id is already in the
 * database for this category are left out, and download state changes update the status of a
 * listed theme.
 */
package com.talrilio.uniquewidget.store;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.HeaderGridView;
import com.talrilio.uniquewidget.db.TableReader;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.download.DownloadListener;
import com.talrilio.uniquewidget.download.DownloadState;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreCategoryFragment extends Fragment implements DownloadListener {

    final static int[] BACKGROUND_COLORS = new int[]{0xFF3F51B5, 0xFF673BB7, 0xFF2196F3, 0xFF0DB5A6, 0xFF4CB050,
            0xFF8CC34B};

    private static final String TAG = StoreCategoryFragment.class.getSimpleName();
    /**
     * Also read by ThemeItemClickListener, which takes items from this adapter's themes list.
     */
    StoreThemeAdapter adapter;
    /**
     * Set in onCreateView and passed to PackageDownloader.getInstance by the click listener.
     */
    StoreCategoryFragment self;
    private int pageTitleRes;
    private View rootView;
    private HeaderGridView gridView;
    private JSONArray packages;
    /**
     * adapterReady becomes true in initGrid; dataLoaded marks packages that arrived before that
     * and still wait to be shown.
     */
    private boolean adapterReady = false;
    private boolean dataLoaded = false;
    private Set<Long> installedIds;

    public static StoreCategoryFragment newInstance(int pageTitleRes) {
        final StoreCategoryFragment fragment = new StoreCategoryFragment();

        final Bundle args = new Bundle();
        args.putInt("PAGE_TITLE", pageTitleRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        pageTitleRes = getArguments().getInt("PAGE_TITLE");
        SQLiteDatabase sqLiteDatabase = WidgetDatabase.getInstance(getActivity()).getReadableDatabase();
        TableReader tableReader = new TableReader(sqLiteDatabase);
        // The installed ids are read only once here, so themes downloaded later are still listed
        // on this page until it is created again.
        installedIds = tableReader.queryIds(getPageTitleKey());
    }

    private String getPageTitleKey() {
        // Maps the page title to its database key; any title other than analog or digital maps to
        // Weather.
        return pageTitleRes == R.string.store_analog_packages ? "AnalogClock"
                : pageTitleRes == R.string.store_digital_packages ? "DigitalClock" : "Weather";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        self = this;

        rootView = inflater.inflate(R.layout.store_theme_list, container, false);

        gridView = (HeaderGridView) rootView.findViewById(R.id.gridview);
        initGrid();

        return rootView;

    }

    private void initGrid() {
        adapter = new StoreThemeAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ThemeItemClickListener(this));
        // Set before showPendingPackages so that any later addPackages call fills the adapter
        // directly.
        adapterReady = true;
        showPendingPackages();
    }

    protected void addPackages(JSONArray packages) {

        this.packages = packages;

        if (!adapterReady) {
            dataLoaded = true;
            return;
        }

        // Walks the array from the end, so the adapter lists packages in reverse feed order; an
        // entry without a readable _id is skipped.
        for (int i = packages.length() - 1; i >= 0; i--) {
            try {
                if (!isInstalled(packages.getJSONObject(i).getLong("_id")))
                    adapter.addItem(packages.getJSONObject(i));
            } catch (JSONException e) {
                continue;
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected void showPendingPackages() {
        // Nothing is waiting unless addPackages ran before the grid existed.
        if (!dataLoaded)
            return;

        for (int i = packages.length() - 1; i >= 0; i--) {
            try {
                if (!isInstalled(packages.getJSONObject(i).getLong("_id")))
                    adapter.addItem(packages.getJSONObject(i));
            } catch (JSONException e) {
                continue;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isInstalled(long id) {
        return installedIds.contains(id);
    }

    @Override
    public void onStateChanged(DownloadState state, int id) {
        // Only the first theme with a matching id is updated; an id that is not on this page is
        // ignored.
        for (int i = 0; i < adapter.themes.size(); i++) {
            if (adapter.themes.get(i).id == id) {
                adapter.themes.get(i).status = state.code;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
