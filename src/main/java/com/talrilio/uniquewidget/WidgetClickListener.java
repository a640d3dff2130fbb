/*
 * Opens the configuration screen for one row of the widget list, for the widget instance that row
 * was built from.
 */
package com.talrilio.uniquewidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.talrilio.uniquewidget.widget.WidgetLayout;
import com.talrilio.uniquewidget.widget.config.WidgetConfigActivity;

class WidgetClickListener implements View.OnClickListener {
    private final WidgetLayout widgetData;
    private final int appWidgetId;
    final MyWidgetsFragment fragment;

    WidgetClickListener(MyWidgetsFragment fragment, WidgetLayout widgetData, int appWidgetId){
        this.fragment = fragment;
        this.widgetData= widgetData;
        this.appWidgetId=appWidgetId;
    }
    @Override
    public void onClick(View view) {
        // The config activity class depends on the widget's layout, so different widget types open
        // their own config screens.
        Intent intent = new Intent(fragment.getActivity(), WidgetConfigActivity.getConfigClass(widgetData));
        // The id extra tells the config screen which widget instance to edit.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        fragment.startActivity(intent);
        // The transition override follows startActivity directly so it applies to this launch,
        // sliding the new screen in from the right.
        fragment.getActivity().overridePendingTransition(R.anim.to_left_from_right, R.anim.abc_fade_out);
    }
}
