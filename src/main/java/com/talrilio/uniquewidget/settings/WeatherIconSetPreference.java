/*
 * A list preference for choosing the weather icon set. Its dialog lists every row of the Weather
 * table through IconSetAdapter with IconSetClickListener, and pre-checks the set whose id is
 * stored under weather_pages_icon_set_id. Its bound view shows that set's rain image as a preview,
 * which loadRainBitmap reads from the image blob for one set id.
 */
package com.talrilio.uniquewidget.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.widget.config.ConfigItem;

import java.util.ArrayList;

public class WeatherIconSetPreference extends TitledListPreference {

    ImageView previewImage;

    public WeatherIconSetPreference(Context context) {
        this(context, null);
    }

    public WeatherIconSetPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        ArrayList<ConfigItem> iconSets = new ArrayList<>();

        SQLiteDatabase db = WidgetDatabase.
                getInstance(getContext()).
                getReadableDatabase();

        // Rows are read in cursor order, so index i refers to the same row in iconSets, in names
        // and in the adapter.
        Cursor c = db.rawQuery("SELECT _id, name FROM Weather", null);

        int idIndex = c.getColumnIndex("_id");
        int nameIndex = c.getColumnIndex("name");
        ArrayList<String> names = new ArrayList<>();
        while (c.moveToNext()) {
            long id = c.getLong(idIndex);
            String name = c.getString(nameIndex);
            iconSets.add(new ConfigItem(id, name));
            names.add(name);
        }
        c.close();
        // Entries and values are both the set names, and they are set before the superclass
        // prepares the builder.
        setEntries(names.toArray(new CharSequence[0]));
        setEntryValues(names.toArray(new CharSequence[0]));

        super.onPrepareDialogBuilder(builder);

        long selectedId = getSelectedIconSetId();

        // This stays -1, meaning no row is checked, when the saved id matches no row.
        int initialSelected = -1;

        for (int i = 0; i < iconSets.size(); i++) {
            if (iconSets.get(i).itemId == selectedId) {
                initialSelected = i;
                break;
            }
        }

        IconSetAdapter adapter = new IconSetAdapter(getContext(), iconSets);
        // This replaces the superclass's items with the icon set rows.
        builder.setSingleChoiceItems(adapter, initialSelected, new IconSetClickListener(this, iconSets));
    }

    private long getSelectedIconSetId() {
        // If nothing has been stored yet, the id falls back to 1.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).
                getLong("weather_pages_icon_set_id", 1);
    }


    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        previewImage = (ImageView) view.findViewById(R.id.preview);
        // The preview is made visible and reloaded on every bind, so it follows the currently
        // saved set.
        previewImage.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(loadRainBitmap(getContext(), getSelectedIconSetId()));
    }

    static Bitmap loadRainBitmap(Context context, long iconSetId) {
        Bitmap bitmap = null;
        SQLiteDatabase db = WidgetDatabase.getInstance(context).getReadableDatabase();
        // Only the rain column for the given id is read; when no row matches, the method returns
        // null and the preview stays empty.
        Cursor cursor = db.rawQuery("SELECT rain FROM Weather WHERE _id=" + iconSetId, null);
        if (cursor.moveToFirst()) {
            byte[] array = cursor.getBlob(cursor.getColumnIndex("rain"));
            // The whole blob is decoded, and decodeByteArray returns null if the bytes are not a
            // decodable image.
            bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
        }
        cursor.close();
        return bitmap;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // notifyChanged redraws the preference after the value changes.
        notifyChanged();
    }
}
