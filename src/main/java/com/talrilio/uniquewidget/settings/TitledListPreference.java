/*
 * A ListPreference whose dialog shows a custom title view, inflated from a layout and filled with
 * the preference's title resource.
 */
package com.talrilio.uniquewidget.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;

public class TitledListPreference extends ListPreference
{


    public TitledListPreference(Context context)
    {
        this(context, null);
    }

    public TitledListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder)
    {
        View tv = LayoutInflater.from(getContext()).inflate(R.layout.dialog_title_view, null);
        ((TextView) tv.findViewById(R.id.dialogTitleTextView)).setText(getTitleRes());
        builder.setCustomTitle(tv);
        // Called after the custom title is set, so ListPreference still adds its entries and
        // selection handling to the same builder.
        super.onPrepareDialogBuilder(builder);
    }
}
