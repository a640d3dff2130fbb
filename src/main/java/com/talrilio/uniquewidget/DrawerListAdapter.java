/*
 * Feeds the navigation drawer's expandable list. Each DrawerItem gets a title row with left and
 * right icons, highlighted when its position equals the activity's selectedPosition. Expanding the
 * weather item shows one row per saved address plus a manage-locations row; other items expand to
 * an empty list. Taps on those inner rows go through LocationRowClickListener and
 * ManageLocationsClickListener back to the MainActivity held here, which also supplies drawerItems
 * and addresses.
 */
package com.talrilio.uniquewidget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.expandablelistitem.ExpandableListItemAdapter;
import com.talrilio.uniquewidget.theme.DeviceUtils;
import com.talrilio.uniquewidget.theme.FontUtils;
import com.talrilio.uniquewidget.theme.LayoutUtils;

import java.util.ArrayList;

class DrawerListAdapter extends ExpandableListItemAdapter<DrawerItem> {
    private Context context;
    private ArrayList<DrawerItem> items;
    final MainActivity activity;
    /**
     * The same list is handed to the superclass and kept here for direct indexed reads in
     * getTitleView.
     */
    DrawerListAdapter(MainActivity activity_, Context context,ArrayList items) {
        super(context,items);
        this.activity=activity_;
        this.items=items;
        this.context=context;

    }

    /**
     * Ids are declared stable and come from each DrawerItem's hashCode, so two items with the same
     * hash report the same id.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public View getTitleView(int position, View convertView, ViewGroup parent) {

        // Recycled rows carry their holder in the view tag, so the findViewById lookups run only
        // when a row is first inflated.
        View row=convertView;
        DrawerRowHolder holder=new DrawerRowHolder(activity);
        if(row==null)
        {

            LayoutInflater inflater=LayoutInflater.from(context);
            row=inflater.inflate(R.layout.drawer_list_row, parent, false);


            ImageView leftIcon=(ImageView)row.findViewById(R.id.drawerListRowIconLeft);
            TextView title=(TextView)row.findViewById(R.id.drawerListRowtitle);
            ImageView rightIcon = (ImageView)row.findViewById(R.id.drawerListRowIconRight);


            holder.icon=leftIcon;
            holder.title=title;
            holder.rightIcon=rightIcon;
            row.setTag(holder);

        }
        else
        {
            holder=(DrawerRowHolder) row.getTag();
        }


        // Every bound field is set again on each call because a recycled row may still show
        // another position's data.
        holder.icon.setImageResource(items.get(position).icon);
        holder.title.setText(items.get(position).title);
        holder.rightIcon.setImageResource(items.get(position).rightIcon);


        // The selected row gets the blue background and its selectedIcon replaces the icon set
        // just above; with selectedPosition 2, only the third row is highlighted.
        if (position == activity.selectedPosition)
        {
            View rowParent = (View) holder.title.getParent();
            rowParent.setBackgroundResource(R.drawable.selector_blue);

            holder.icon.setImageResource(items.get(position).selectedIcon);
            // Roboto-Light is applied only when DeviceUtils.usesLocalFont() returns false.
            if(!DeviceUtils.usesLocalFont()) {
                FontUtils.setFont(holder.title, "Roboto-Light.ttf");
            }
        }
        else{
            View rowParent = (View) holder.title.getParent();
            rowParent.setBackgroundResource(R.drawable.selector_transparent);
        }
        row.setFocusable(false);
        return row;
    }

    /**
     * Only the weather item expands into the list of saved locations; every other item gets an empty list.
     */
    @Override
    public View getContentView(int position,View convertView,ViewGroup parent)
    {
        // Items are compared by reference with MainActivity.WEATHER_ITEM; any other item gets a
        // fresh, empty locations layout on every call.
        if (activity.drawerItems.get(position) != MainActivity.WEATHER_ITEM )
        {
            convertView= LayoutInflater.from(context).inflate(R.layout.drawer_locations_list, parent, false);

        }
        else
        {
            LinearLayout view = null;
            // For the weather item a recycled view is returned as is, so the address rows are
            // built only when no convertView is supplied.
            if(convertView == null )
            {
                view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.drawer_locations_list, parent, false);
            }
            else
            {
                return convertView;
            }


            // One row per saved address, in list order; setId(i) stores the address index on the
            // row, and that row is the view LocationRowClickListener passes to onAddressClicked.
            // With two addresses the rows get ids 0 and 1.
            for (int i = 0; i < activity.addresses.size(); i++) {
                final View location_row = LayoutInflater.from(context).inflate(R.layout.drawer_list_row, parent, false);

                location_row.setBackgroundResource(R.drawable.selector_blue);
                location_row.setId(i);
                location_row.setOnClickListener(new LocationRowClickListener(this));

                ImageView locationLeftIcon = (ImageView) location_row.findViewById(R.id.drawerListRowIconLeft);
                locationLeftIcon.setImageResource(R.drawable.sidemenu_location);
                TextView locationTitle = (TextView) location_row.findViewById(R.id.drawerListRowtitle);
                locationTitle.setText(activity.addresses.get(i).getCity());

                styleRow(locationLeftIcon, locationTitle);
                view.addView(location_row);
            }

            // The manage-locations row is appended after the address rows, and is present even
            // when there are no addresses.
            final View management_row = LayoutInflater.from(context).inflate(R.layout.drawer_list_row, parent, false);
            management_row.setBackgroundResource(R.drawable.selector_blue);

            ImageView managementLeftIcon = (ImageView) management_row.findViewById(R.id.drawerListRowIconLeft);
            managementLeftIcon.setImageResource(R.drawable.sidemenu_addlocation);
            TextView managementTitle = (TextView) management_row.findViewById(R.id.drawerListRowtitle);
            managementTitle.setText(activity.getString(R.string.manage_locations));

            styleRow(managementLeftIcon, managementTitle);
            management_row.setOnClickListener(new ManageLocationsClickListener(this));
            view.addView(management_row);

            return view;



        }
        return convertView;
    }

    /**
     * Gives the inner rows their sizing: the icon gets one general set of dimensions and then sets
     * tied to large and normal screen layouts, and the title gets its text sizes through
     * FontUtils.
     */
    private void styleRow(ImageView icon, TextView title) {
        LayoutUtils.setDimensions(icon, 25, 15, 10, 15);
        LayoutUtils.setDimensionsFor(icon, 40, 0, 5, 0, Configuration.SCREENLAYOUT_SIZE_LARGE);
        LayoutUtils.setDimensionsFor(icon, 25, 0, 10, 0, Configuration.SCREENLAYOUT_SIZE_NORMAL);
        FontUtils.setTextSize(title, 17, 15, 12, 14);
    }
}
