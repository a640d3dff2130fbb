/*
 * Click handler that starts a location search, handing performSearch the fragment's search dialog
 * along with the search field, results list and progress bar captured at construction.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

class SearchClickListener implements View.OnClickListener {
    final LocationsFragment pagesFragment;
    private final AutoCompleteTextView searchView;
    private final ListView resultsList;
    private final ProgressBar progressBar;

    SearchClickListener(LocationsFragment fragment, AutoCompleteTextView autoCompleteTextview, ListView listView, ProgressBar progressBar) {
        pagesFragment = fragment;
        searchView = autoCompleteTextview;
        resultsList = listView;
        this.progressBar = progressBar;
    }

    /**
     * The search dialog is read from the fragment at click time, not fixed at construction like
     * the three views.
     */
    @Override
    public void onClick(View v) {
        pagesFragment.performSearch(pagesFragment.searchDialog, searchView, resultsList, progressBar);
    }
}
