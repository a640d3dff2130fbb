/*
 * Creates the widget database's three theme tables (AnalogClock, DigitalClock, Weather) and fills
 * them with default themes described by the asset init_content.json. A single shared helper is
 * handed out by getInstance. On first creation, and on upgrade from version 1, seedDatabase parses
 * the JSON and routes each top-level key to a per-table inserter or, for other keys, to a generic
 * column mapper. Image columns are filled with raw bytes read from assets. Font files are copied
 * into the app's private file storage and stored by name.
 */
package com.talrilio.uniquewidget.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.talrilio.uniquewidget.theme.StreamUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetDatabase extends SQLiteOpenHelper {

    private static final String TAG = WidgetDatabase.class.getName();
    /**
     * One shared helper for the whole process, created lazily under the class lock in getInstance.
     */
    private static WidgetDatabase instance;
    private Context context;

    // Get an instance of database
    public static synchronized WidgetDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared helper does
            // not hold on to an Activity.
            instance = new WidgetDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public WidgetDatabase(Context context) {
        // The schema version is 2; opening a file created with another version routes through
        // onUpgrade or onDowngrade.
        super(context, "unique_widget.db", null, 2);
        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet: all three tables are created before
     * seeding, so every insert finds its table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Create Table for Analog Clock Themes
        String CREATE_ANALOG_TABLE = "CREATE TABLE AnalogClock (_id INTEGER PRIMARY KEY,name TEXT,dial BLOB,hour BLOB,"
                + "min BLOB,sec BLOB,preview BLOB)";
        db.execSQL(CREATE_ANALOG_TABLE);

        //Create Table for Digital Clock Themes
        String CREATE_DIGITAL_TABLE = "CREATE TABLE DigitalClock (_id INTEGER PRIMARY KEY,name TEXT,bg BLOB,fg BLOB,"
                + "am BLOB,pm BLOB,preview BLOB,font BLOB,font_size_ratio REAL,hours_color INTEGER,"
                + "minutes_color INTEGER)";
        // font holds a file name in private storage, not font bytes; hours_color and minutes_color
        // hold ARGB ints produced by Color.parseColor.
        db.execSQL(CREATE_DIGITAL_TABLE);

        // Create Table for Weather
        String CREATE_WEATHER_TABLE = "CREATE TABLE Weather (_id INTEGER PRIMARY KEY,name TEXT,colorable INTEGER,"
                + "clear BLOB,cloudy BLOB,flurries BLOB,fog BLOB,hazy BLOB,mostlycloudy BLOB,mostlysunny BLOB,"
                + "partlycloudy BLOB,partlysunny BLOB,sleet BLOB,rain BLOB,snow BLOB,tstorms BLOB,sunny BLOB,"
                + "nt_clear BLOB,nt_cloudy BLOB,nt_flurries BLOB,nt_fog BLOB,nt_hazy BLOB,nt_mostlycloudy BLOB,"
                + "nt_mostlysunny BLOB,nt_partlycloudy BLOB,nt_partlysunny BLOB,nt_sleet BLOB,nt_rain BLOB,"
                + "nt_snow BLOB,nt_tstorms BLOB,nt_sunny BLOB)";
        // Each image column name here must equal an entry in insertWeatherRows' imageNames, since
        // those names become ContentValues keys.
        db.execSQL(CREATE_WEATHER_TABLE);

        // Insert the default theme into DB
        seedDatabase(db);
    }


    /**
     * The schema is not changed here, only rows are added. Upgrading from version 1 seeds the
     * defaults again, and any other old version does nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                seedDatabase(db);
        }
    }

    /**
     * This replaces SQLiteOpenHelper's default, which throws on downgrade. A downgrade to version
     * 2 starts from an oldVersion above 2, so onUpgrade matches no case and leaves the data as it
     * is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }


    /**
     * Insert default themes that are stored in assets into DB
     *
     * @param db Database
     */
    private void seedDatabase(SQLiteDatabase db) {
        // Transfer content from text file to database
        insertInitialContent(db);
    }

    /**
     * Known table names go to their dedicated inserters, which build asset paths from each row's
     * _id. Any other key is mapped column by column from the JSON values.
     */
    private void insertInitialContent(SQLiteDatabase db) {
        JSONObject data;
        data = readInitialJson();
        Iterator<String> tables = data.keys();
        // Every insert from every table is committed together when the transaction is marked
        // successful below.
        db.beginTransaction();
        while (tables.hasNext()) {
            String tableName = tables.next();
            JSONArray rows = data.optJSONArray(tableName);

            if (tableName.equals("Weather")) {
                insertWeatherRows(db, rows);
            } else if (tableName.equals("DigitalClock")) {
                insertDigitalClockRows(db, rows);
            } else if (tableName.equals("AnalogClock")) {
                insertAnalogClockRows(db, rows);
            } else {
                // Generic path: each JSON key becomes a column of the same name, and the value's
                // Java type decides how it is stored.
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    Iterator<String> cols = row.keys();
                    while (cols.hasNext()) {
                        String colName = cols.next();
                        Object object = row.opt(colName);
                        if (object instanceof String) {
                            String str = (String) object;
                            // Order matters: a name like "x.ttf" also matches hasFileExtension, so
                            // fonts must be tested first to be copied and stored by name rather
                            // than as bytes.
                            if (isFontFile(str)) {
                                copyFont(str);
                                contentValues.put(colName, str);
                            } else if(hasFileExtension(str)) {
                                // Other file names are read from a folder named after the table,
                                // e.g. "Foo/icon.png" for key Foo. The bytes are stored as a blob.
                                contentValues.put(colName, readAsset(tableName + "/" + str));
                            } else if(isColor(str)) {
                                contentValues.put(colName, Color.parseColor(str));
                            } else {
                                contentValues.put(colName, str);
                            }
                        } else if (object instanceof Integer) {
                            // Values of any type other than String, Integer, Double or Boolean,
                            // such as nested objects, are dropped from the row.
                            contentValues.put(colName, (Integer) object);
                        } else if (object instanceof Double) {
                            contentValues.put(colName, (Double) object);
                        } else if (object instanceof Boolean) {
                            contentValues.put(colName, (Boolean) object);
                        }
                    }
                    // SQLiteDatabase.insert reports a failing row, such as a duplicate _id on
                    // reseeding, by returning -1 rather than throwing.
                    db.insert(tableName, null, contentValues);
                }
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void insertWeatherRows(SQLiteDatabase db, JSONArray rows) {
        // Each name is both a Weather column and an asset file name, e.g. "Weather/2/nt_fog.png"
        // for theme 2.
        String[] imageNames = {
                "clear", "cloudy", "flurries", "fog", "hazy", "mostlycloudy",
                "mostlysunny", "partlycloudy", "partlysunny", "sleet", "rain", "snow",
                "tstorms", "sunny", "nt_clear", "nt_cloudy", "nt_flurries", "nt_fog",
                "nt_hazy", "nt_mostlycloudy", "nt_mostlysunny", "nt_partlycloudy",
                "nt_partlysunny", "nt_sleet", "nt_rain", "nt_snow", "nt_tstorms", "nt_sunny"
        };
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            ContentValues contentValues = new ContentValues();
            // optLong gives 0 when _id is missing, so such a row is read from the folder
            // "Weather/0".
            long id = row.optLong("_id");
            contentValues.put("_id", id);
            contentValues.put("name", row.optString("name"));
            contentValues.put("colorable", row.optBoolean("colorable"));

            for (String imageName : imageNames) {
                putWeatherImage(contentValues, id, imageName);
            }
            String tableName = "Weather";
            db.insert(tableName, null, contentValues);
        }
    }

    private void insertDigitalClockRows(SQLiteDatabase db, JSONArray rows) {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            long id = row.optLong("_id");
            String name = row.optString("name");
            String font = row.optString("font");
            // optDouble gives NaN when the key is absent.
            Double fontSizeRatio = row.optDouble("font_size_ratio");
            String hourColor = row.optString("hours_color");
            String minuteColor = row.optString("minutes_color");

            ContentValues contentValues = new ContentValues();
            contentValues.put("_id", id);
            contentValues.put("name", name);
            putDigitalClockImage(contentValues, id, "bg");
            putDigitalClockImage(contentValues, id, "fg");
            putDigitalClockImage(contentValues, id, "am");
            putDigitalClockImage(contentValues, id, "pm");
            putDigitalClockImage(contentValues, id, "preview");

            // The font is copied before its name is stored. If copying fails, the name is still
            // stored.
            copyFont(font);
            contentValues.put("font", font);
            contentValues.put("font_size_ratio", fontSizeRatio);
            // Color.parseColor throws IllegalArgumentException on an empty or unrecognised string,
            // e.g. when hours_color is missing.
            contentValues.put("hours_color", Color.parseColor(hourColor));
            contentValues.put("minutes_color", Color.parseColor(minuteColor));

            db.insert("DigitalClock", null, contentValues);
        }
    }

    private void insertAnalogClockRows(SQLiteDatabase db, JSONArray rows) {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            long id = row.optLong("_id");
            String name = row.optString("name");

            ContentValues contentValues = new ContentValues();
            contentValues.put("_id", id);
            contentValues.put("name", name);
            putAnalogClockImage(contentValues, id, "dial");
            putAnalogClockImage(contentValues, id, "hour");
            putAnalogClockImage(contentValues, id, "min");
            putAnalogClockImage(contentValues, id, "sec");
            putAnalogClockImage(contentValues, id, "preview");

            db.insert("AnalogClock", null, contentValues);
        }
    }

    private void putDigitalClockImage(ContentValues contentValues, long themeId, String imageName) {
        // For theme 5 and "bg" this reads "DigitalClock/5/bg.png" into the bg column.
        String imagePath = "DigitalClock/" + themeId + "/" + imageName + ".png";
        contentValues.put(imageName, readAsset(imagePath));
    }

    private void putAnalogClockImage(ContentValues contentValues, long themeId, String imageName) {
        String imagePath = "AnalogClock/" + themeId + "/" + imageName + ".png";
        contentValues.put(imageName, readAsset(imagePath));
    }

    private void putWeatherImage(ContentValues contentValues, long themeId, String imageName) {
        String imagePath = "Weather/" + themeId + "/" + imageName + ".png";
        contentValues.put(imageName, readAsset(imagePath));
    }

    /**
     * Only the leading "#" is checked; the value is validated later by Color.parseColor.
     */
    private boolean isColor(String str) {
        return str.startsWith("#");
    }

    private InputStream openAsset(String path) throws IOException {
        return context.getAssets().open(path);
    }

    /**
     * Copies "fonts/<name>" from assets to a private file with the same name, replacing any
     * existing one. An IOException is printed and the copy skipped.
     */
    private void copyFont(String fontName) {
        try {
            String filePath = "fonts/" + fontName;
            InputStream in = openAsset(filePath);
            OutputStream out = context.openFileOutput(fontName, Context.MODE_PRIVATE);
            // Copy font
            StreamUtils.copy(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads an file from assets.
     *
     * @param path path of the file
     * @return content of the file in a byte array
     */
    private byte[] readAsset(String path) {
        // Stays null if the asset cannot be opened or read, so the column is put as null.
        byte[] data = null;
        try {
            InputStream in = openAsset(path);
            // Reads in 16 KB chunks until read returns -1, growing the output stream as needed.
            byte[] buffer = new byte[16 * 1024];
            int input;
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            while ((input = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, input);
            }
            in.close();
            out.flush();
            data = out.toByteArray();
        } catch (IOException ignored) {
        }
        return data;
    }

    @SuppressLint("DefaultLocale")
    private boolean isFontFile(String filename) {
        // The test ignores case, so "Clock.TTF" counts as a font.
        return filename.toLowerCase().endsWith(".ttf") || filename.toLowerCase().endsWith(".otf");
    }

    private boolean hasFileExtension(String filename) {
        // Needs at least one character, a dot and exactly three letters at the end: "dial.png"
        // matches, "font.woff2" and "icon.jpeg" do not.
        return filename.matches("^.+\\.[A-Za-z]{3}$");
    }

    /**
     * Returns null if the asset cannot be read or is not valid JSON.
     */
    public JSONObject readInitialJson() {
        JSONObject result = null;
        try {
            InputStream in = openAsset("init_content.json");
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in), 16000);

            // Lines are appended without separators, so the text is parsed as one line.
            while (reader.ready()) {
                builder.append(reader.readLine());
            }
            reader.close();

            result = new JSONObject(builder.toString());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
