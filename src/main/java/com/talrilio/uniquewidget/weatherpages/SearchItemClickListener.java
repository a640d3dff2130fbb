/*
 * Handles a tap on a search result: closes the dialog, copies the tapped row's text into the
 * search field and adds the matching address without changing the selection.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;

import java.util.ArrayList;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultsHandler searchCallback;
    private final AlertDialog dialog;
    private final AutoCompleteTextView searchField;
    /**
     * Same list, in the same order, that the row names were built from, so a row position indexes
     * its address.
     */
    private final ArrayList<AddressInfo> results;

    SearchItemClickListener(SearchResultsHandler searchCallback, AlertDialog dialog,
                            AutoCompleteTextView searchField, ArrayList<AddressInfo> results) {
        this.searchCallback = searchCallback;
        this.dialog = dialog;
        this.searchField = searchField;
        this.results = results;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the built-in text1 view that simple_list_item_1 rows use.
        TextView rowText = (TextView) view.findViewById(android.R.id.text1);
        dialog.dismiss();
        searchField.setText(rowText.getText().toString());

        AddressInfo addr = this.results.get(position);
        searchCallback.fragment.addLocation(addr);
    }
}
