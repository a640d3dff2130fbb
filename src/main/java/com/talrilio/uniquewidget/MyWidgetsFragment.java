package com.talrilio.uniquewidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilio.uniquewidget.theme.ColorPair;
import com.talrilio.uniquewidget.theme.WidgetRegistry;
import com.talrilio.uniquewidget.weatherpages.BaseMainFragment;
import com.talrilio.uniquewidget.widget.LayoutInfo;
import com.talrilio.uniquewidget.widget.WidgetLayout;

/**
 * Lists every placed home-screen widget of this app. Tapping a row opens the configuration screen
 * for that widget.
 */
public class MyWidgetsFragment extends BaseMainFragment {
    View rootView;
    /**
     * False if there are no widgets, true otherwise
     */
    boolean hasWidgets = false;

    /*Private UI*/
    private LayoutInflater inflater;
    private LinearLayout widgetsList;
    private View widgetsContainer;
    private View helpView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_widget, container, false);

        // Inflated without a parent and then handed to attachToolbar.
        Toolbar actionBar = (Toolbar) inflater.inflate(R.layout.actionbar_my_widgets, null);

        /*Set up Help Button*/
        actionBar.findViewById(R.id.btn_help).setOnClickListener(new HelpClickListener(this));

        /*Set up ActionBar*/
        attachToolbar(actionBar);


        /*Set up UI*/
        this.inflater = inflater;

        helpView = rootView.findViewById(R.id.help);
        widgetsList = (LinearLayout) rootView.findViewById(R.id.widgets_list);
        // The container is taken as the parent of the list, not looked up by id.
        widgetsContainer = (View) widgetsList.getParent();
        loadWidgets();

        return rootView;
    }

    /**
     * Load all current weather widgets as a list.
     */
    private void loadWidgets() {
        //Go through all registered widget providers and find their instances.
        AppWidgetManager manager = AppWidgetManager.getInstance(getActivity());
        // Reset before scanning so a repeated load reflects only the widgets that exist now.
        hasWidgets = false;
        for (Class klass : WidgetRegistry.getWidgetClasses()) {
            // Ids of widgets not configured yet get no row, so hasWidgets stays false only when no
            // row was added.
            for (int id : manager.getAppWidgetIds(new ComponentName(getActivity(), klass))) {
                addWidgetRow(id);
                hasWidgets = widgetsList.getChildCount() > 0;
            }
        }
        // Posted to the root view's queue, so the empty message is updated later from the
        // hasWidgets value set here.
        rootView.post(new WidgetsEmptyMessageUpdater(this));
    }

    /**
     * Create a row view and append to {@code widgetsList} for the given widget id.
     *
     * @param appWidgetId the id of the widget instance
     */
    private void addWidgetRow(final int appWidgetId) {
        // Inflated against widgetsList for its layout params but not attached. The addView at the
        // end attaches it.
        View row = inflater.inflate(R.layout.list_row_my_widget, widgetsList, false);

        final WidgetLayout widgetData = WidgetLayout.createLayout(getActivity(), appWidgetId);
        if (widgetData == null) return;
        final LayoutInfo size = widgetData.getLayoutInfo();
        // Colors come from the registry for each widget. The primary color is used on both the
        // size label and the title.
        final ColorPair colorPair = WidgetRegistry.getColorsFor(widgetData);

        //Initialize the row view with widget info
        TextView sizeLabel = (TextView) row.findViewById(R.id.widget_size);
        sizeLabel.setText(widgetData.getShortName());
        sizeLabel.setBackgroundColor(colorPair.primaryColor);

        ImageView icon = (ImageView) row.findViewById(R.id.widget_icon);
        icon.setImageResource(size.iconRes);
        icon.setBackgroundColor(colorPair.secondaryColor);

        TextView title = (TextView) row.findViewById(R.id.title);
        title.setText(widgetData.getTitle());
        title.setTextColor(colorPair.primaryColor);

        TextView locale = (TextView) row.findViewById(R.id.locale);
        // Shown as "City, Country".
        locale.setText(widgetData.getPrimaryAddress().getCity() + ", "
                + widgetData.getPrimaryAddress().getCountryName());

        // The listener keeps the data and id captured when the row was built.
        row.setOnClickListener(new WidgetClickListener(this, widgetData, appWidgetId));
        widgetsList.addView(row);
    }


}
