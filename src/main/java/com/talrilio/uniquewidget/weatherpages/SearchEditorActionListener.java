/*
 * Runs the fragment's performSearch when the search field reports an editor action, passing the
 * fragment's current search dialog with the field, results list and progress bar fixed at
 * construction.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final LocationsFragment pagesFragment;
    private final AutoCompleteTextView searchView;
    private final ListView resultsList;
    private final ProgressBar progressBar;

    SearchEditorActionListener(LocationsFragment fragment, AutoCompleteTextView autoCompleteTextview, ListView listView, ProgressBar progressBar) {
        pagesFragment = fragment;
        searchView = autoCompleteTextview;
        resultsList = listView;
        this.progressBar = progressBar;
    }

    /**
     * Searches on any action id and on key events alike, without checking which action fired.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, KeyEvent event) {
        pagesFragment.performSearch(pagesFragment.searchDialog, searchView, resultsList, progressBar);
        // Returning false reports the action as not consumed, so the text view still applies its
        // own default handling for it.
        return false;
    }
}
