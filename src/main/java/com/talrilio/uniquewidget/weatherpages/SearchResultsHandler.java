/*
 * Receives location search suggestions for the open search dialog and fills its result list, or
 * shows a not-found row or a connection toast on error. Both callbacks return at once when the
 * fragment has lost its activity, and otherwise hide the progress spinner first.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.weather.SuggestionsListener;

import java.util.ArrayList;

class SearchResultsHandler implements SuggestionsListener {
    final LocationsFragment fragment;
    private final ProgressBar progressBar;
    private final ListView resultsList;
    /**
     * Passed on to SearchItemClickListener so picking a row closes the dialog.
     */
    private final AlertDialog dialog;
    private final AutoCompleteTextView searchField;

    SearchResultsHandler(LocationsFragment fragment, ProgressBar progressBar,
                         ListView resultsList, AlertDialog dialog,
                         AutoCompleteTextView searchField) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.dialog = dialog;
        this.searchField = searchField;
    }

    @Override
    public void onSuggestions(ArrayList<AddressInfo> addresses) {

        if (fragment.getActivity() == null)
            return; // fragment is not available anymore

        progressBar.setVisibility(View.GONE);
        // Made visible here because showSearchDialog starts it hidden.
        resultsList.setVisibility(View.VISIBLE);

        // Expects a non-null list; an empty one gives the single not-found row.
        if (addresses.size() == 0) {
            fragment.showNoResults(resultsList);
            // Without this, a listener from an earlier search would still fire and index the old
            // results.
            resultsList.setOnItemClickListener(null);
        } else {
            ArrayList<String> names = new ArrayList<>();
            for (AddressInfo addr : addresses) {
                // Row text is "country, city", e.g. "France, Paris"; one row per address in list
                // order.
                names.add(addr.getCountryName() + ", " + addr.getCity());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1,
                    android.R.id.text1, names);
            resultsList.setAdapter(adapter);
            // Gets the same addresses list, so row positions match their AddressInfo.
            resultsList.setOnItemClickListener(new SearchItemClickListener(this, dialog, searchField, addresses));
        }
    }


    @Override
    public void onError(Exception err) {
        if (fragment.getActivity() == null) return; // fragment is not available anymore

        // The spinner hides for every error; the list's content changes only for errors that are
        // not VolleyError.
        progressBar.setVisibility(View.GONE);

        // Only VolleyError errors are reported as a connection problem. Any other error shows the
        // not-found row.
        if (err instanceof com.android.volley.VolleyError) {
            // show no connection error
            Toast.makeText(fragment.getActivity(), R.string.store_no_internet_connection, Toast.LENGTH_LONG).show();
        } else {
            // show no results; as in onSuggestions, the not-found row cannot be picked
            fragment.showNoResults(resultsList);
            resultsList.setOnItemClickListener(null);
        }
    }

}
