/*
 * getView binds each row's title, its colorable marker and its icon, and restyles the one selected
 * row. Icons come from a host cache keyed by table name plus item id. On a miss, an ImageLoadTask
 * decodes a theme preview, a database blob or a drawable resource in the background, while an
 * AsyncDrawable placeholder ties the row's ImageView to that task. setItems and updateData replace
 * the data and reset the per-position view table.
 */
package com.talrilio.uniquewidget.widget.config;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.WidgetDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for config items. It marks one selected row, shows an icon on colorable items,
 * and loads each row icon off the UI thread.
 */
public class ConfigListAdapter extends BaseAdapter {
    private static final String TAG = ConfigListAdapter.class.getSimpleName();
    /**
     * Supplies context, resources and the bitmap cache through getBitmap and putBitmap;
     * ImageLoadTask reaches it through its owner field.
     */
    BaseConfigFragment host;
    private List<ConfigItem> items;
    /**
     * The last view bound at each position, sized to the item count; the highlight helpers restyle
     * these views directly, without a rebind.
     */
    private View[] itemViews;
    /**
     * -1 means no row; both highlight helpers ignore out-of-range positions, so the first
     * selectPosition call unhighlights nothing.
     */
    private int previousPosition = -1;
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    private Bitmap placeholderBitmap;
    private String tableName;
    private String imageColumn;


    /**
     * Null until setColorableIds runs; the list is stored as given, not copied, so later changes
     * to it show on the next bind.
     */
    private ArrayList<Long> colorableIds;

    public ConfigListAdapter(BaseConfigFragment host, List<ConfigItem> items, String tableName, String imageColumn) {
        this.host = host;
        inflater = LayoutInflater.from(host.getHostContext());
        this.items = items;
        // Must follow the items assignment, because getCount reads items.size().
        itemViews = new View[getCount()];
        placeholderBitmap = BitmapFactory.decodeResource(
                this.host.getHostResources(), R.drawable.img_loading);
        this.tableName = tableName;
        this.imageColumn = imageColumn;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled row: inflate one and keep its child views
        // in a ViewHolder tag; otherwise take the holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.config_list_item, parent, false);
            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.colorableView = (ImageView) convertView.findViewById(R.id.adjustable_color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConfigItem item = (ConfigItem) getItem(position);
        holder.titleView.setText(item.title);
        // This may cancel a running load for another item that last used this recycled ImageView.
        loadImage(item, holder.iconView);

        // While no colorable ids are set, no row shows the colorable icon.
        if(colorableIds != null && isColorable(item))
            holder.colorableView.setVisibility(View.VISIBLE);
        else
            holder.colorableView.setVisibility(View.GONE);

        // Recorded before restyling, because the highlight helpers look the view up in itemViews.
        // A recycled row can still carry the selected style from another position, so the style is
        // set here in both cases.
        itemViews[position] = convertView;
        if (position == selectedPosition)
            highlightRow(position);
        else
            unhighlightRow(position);

        return convertView;
    }

    /**
     * Linear scan on every bind, so the cost grows with the size of the colorable list.
     */
    private boolean isColorable(ConfigItem item) {
        for(long id : colorableIds) {
            if(id == item.itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The old selection is saved before it is overwritten, so that row loses its highlight: with
     * old 2 and new 5, row 2 is unhighlighted and row 5 highlighted. Selecting the same position
     * again leaves it highlighted.
     */
    public void selectPosition(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        unhighlightRow(previousPosition);
        highlightRow(selectedPosition);
    }

    private void highlightRow(int position) {
        if(position < 0 || position >= getCount())
            return;
        // A position not yet bound has no view; getView applies the style when it binds that
        // position.
        if(itemViews[position] != null) {
            itemViews[position]
                    .setBackgroundResource(R.color.widget_config_selected_row);
            TextView txt = (TextView) itemViews[position].findViewById(R.id.text);
            txt.setTextColor(Color.WHITE);
        }
    }

    private void unhighlightRow(int position) {

        if(position < 0 || position >= getCount())
            return;
        if(itemViews[position] != null) {
            itemViews[position]
                    .setBackgroundResource(0);
            TextView txt = (TextView) itemViews[position].findViewById(R.id.text);
            txt.setTextColor(itemViews[position].getResources().getColor(R.color.blue_widget_config));
        }
    }

    public void setItems(ArrayList<ConfigItem> list) {
        items = list;
        // The new array drops all stored views, but selectedPosition is kept and is applied again
        // when its row is rebound.
        itemViews = new View[getCount()];
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<ConfigItem> list, String tb, String imgColumn) {
        // Table and column are set before setItems, so the rebind it triggers builds cache keys
        // and blob queries for the new table.
        tableName = tb;
        imageColumn = imgColumn;
        setItems(list);
    }

    public void setColorableIds(ArrayList<Long> list) {
        colorableIds = list;
    }



    // Display image in an AsyncTask

    private void loadImage(ConfigItem item, ImageView iconView) {

        if (shouldLoadImage(item.itemId, iconView)) {
            // A cache hit shows at once; since the key joins tableName and itemId, the same id in
            // two tables is cached separately.
            final Bitmap bitmap = host.getBitmap(cacheKey(item.itemId));
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            } else {
                final ImageLoadTask task = new ImageLoadTask(this, iconView);
                // The placeholder is installed before the task starts, so a later bind of this
                // ImageView finds the task through getLoadingTask.
                BitmapDrawable bitmapDrawable = new AsyncDrawable(host.getHostResources(),
                        placeholderBitmap, task);
                iconView.setImageDrawable(bitmapDrawable);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
            }
        }
    }

    /**
     * @return false if a bitmap load for the same item is already active in the image view,
     *         true if a new bitmap should be loaded
     */
    public boolean shouldLoadImage(long itemId, ImageView iconView) {

        final ImageLoadTask bitmapWorkerTask = getLoadingTask(iconView);

        if (bitmapWorkerTask != null) {
            // A task sets its cacheKey only once doInBackground begins, so a queued task still has
            // a null key, fails this test and is cancelled even for the same item.
            if (!cacheKey(itemId).equals(bitmapWorkerTask.cacheKey))
                bitmapWorkerTask.cancel(true);
            else
                return false;
        }
        return true;
    }

    private static ImageLoadTask getLoadingTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }

    /**
     * String.valueOf turns a null tableName into the text null; for a table named icons and id 7
     * the key is icons7.
     */
    String cacheKey(long itemId) {
        return new StringBuilder(String.valueOf(tableName)).append(itemId).toString();
    }



    // Parameterized imageColumn
    public Bitmap loadBlobBitmap(long itemId, int reqWidth, int reqHeight) {

        WidgetDatabase databaseHelper = WidgetDatabase
                .getInstance(host.getHostContext());
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // The current imageColumn and tableName choose where the blob is read from, so they follow
        // the last updateData call.
        Cursor cursor = db.rawQuery("SELECT " + imageColumn + " FROM " + tableName + " WHERE _id=" + itemId, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex(imageColumn);

        byte[] inputData = cursor.getBlob(index);
        cursor.close();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in the image size, without allocating pixels, so
        // calculateSampleSize can pick a factor before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(inputData, 0, inputData.length, options);

        options.inSampleSize = calculateSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(inputData, 0, inputData.length,
                options);
    }

    public Bitmap decodeSampledResource(Resources res, int id, int reqWidth,
                                        int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, options);
    }

    public Bitmap loadThemePreview(int position) {
        // position is the theme item's id cast to int in ImageLoadTask, not a row position in this
        // adapter.
        return ColorTheme.themes.get(position).createPreview(host.getHostContext());
    }

    public static int calculateSampleSize(BitmapFactory.Options options,
                                          int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // An image no larger than the request in either dimension keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest sample size that's a power of 2 and keeps
            // both height and width even larger than the requested height and
            // width.
            while ((halfHeight / sampleSize) > reqHeight
                    && (halfWidth / sampleSize) > reqWidth) {
                // Example: a 400 by 300 image with a 100 by 100 request gives halves of 200 and
                // 150; size 1 passes both tests and doubles to 2, then 200/2 = 100 is not above
                // 100, so the result is 2 and the decoded bitmap is 200 by 150.
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
}
