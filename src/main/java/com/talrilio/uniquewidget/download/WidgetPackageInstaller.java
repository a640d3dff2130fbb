/*
 * Unpacks a downloaded package zip into an extraction folder, turns its files into one row of the
 * AnalogClock, DigitalClock or Weather table, and then deletes the folder and the zip. Callers
 * must run unzip, then saveWidget, then cleanUp: saveWidget lists and reads the extracted files by
 * name, and cleanUp removes them. The widgetType picks the table, and image files go into blob
 * columns that match their names. Digital-clock fonts are copied into the app's private files, and
 * only their names are stored.
 */
package com.talrilio.uniquewidget.download;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;

import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.theme.StreamUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WidgetPackageInstaller
{
    private static final String TAG = WidgetPackageInstaller.class.getSimpleName();
    private String zipPath;
    /**
     * Must end with a path separator, because entry and file names are appended to it directly.
     */
    private String extractDir;
    private Context context;

    public WidgetPackageInstaller(String zipPath, String extractDir,
                                  Context context)
    {
        this.zipPath = zipPath;
        this.extractDir = extractDir;
        this.context = context;
        // Creates the extraction folder up front, so the insert methods have a directory to list
        // even when the zip adds nothing.
        createDirectory("");
    }

    /**
     * Returns false when the zip cannot be read or an entry cannot be written.
     */
    public boolean unzip()
    {
        ZipInputStream zInputStream = null;
        FileOutputStream fileOutputStream = null;
        try
        {
            FileInputStream inputStream = new FileInputStream(zipPath);
            zInputStream = new ZipInputStream(
                    new BufferedInputStream(inputStream));
            ZipEntry zipEntry;

            byte[] buffer = new byte[8192];
            int read = 0;
            while ((zipEntry = zInputStream.getNextEntry()) != null)
            {
                // Entry names are joined to extractDir as given, so "clock/dial.png" lands in a
                // subfolder; the insert methods read only the top level.
                File entryFile = new File(extractDir + zipEntry.getName());
                // Entries whose canonical path resolves outside extractDir, such as "../x.png",
                // are skipped without writing anything.
                if (!isInsideExtractDir(entryFile))
                {
                    zInputStream.closeEntry();
                    continue;
                }
                if (zipEntry.isDirectory())
                {
                    createDirectory(zipEntry.getName());
                }
                else
                {
                    // A file may come without an entry for its folder.
                    entryFile.getParentFile().mkdirs();
                    fileOutputStream = new FileOutputStream(
                            entryFile);
                    // This loop reads only the current entry; read returns -1 at the entry's end,
                    // not at the archive's end.
                    while ((read = zInputStream.read(buffer)) != -1)
                    {
                        fileOutputStream.write(buffer, 0, read);
                    }
                    zInputStream.closeEntry();
                    // Each file's stream is closed before the next entry. The finally block closes
                    // the last stream again, which has no further effect.
                    fileOutputStream
                            .close();
                }
            }
            zInputStream.close();
            return true;
        }
        catch (Exception e)
        {
            // Any exception ends extraction and is reported to the caller. Entries already written
            // stay on disk until cleanUp.
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Errors while closing are ignored, so they cannot change the value already being
            // returned.
            try
            {
                if (fileOutputStream != null) fileOutputStream.close();
                if (zInputStream != null) zInputStream.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    public void cleanUp()
    {
        // Removes the extracted tree first and then the zip; both steps quietly do nothing for
        // files that are already gone.
        deleteRecursive(new File(extractDir));
        new File(zipPath).delete();
    }

    /**
     * Deletes depth-first, because File.delete removes a directory only once it is empty; the
     * results of delete are not checked.
     */
    private void deleteRecursive(File fileOrDirectory)
    {
        if (fileOrDirectory.exists())
        {
            File[] children = fileOrDirectory.listFiles();
            for (int i = 0; i < children.length; i++)
            {
                File child = children[i];
                if (child.isDirectory())
                {
                    deleteRecursive(child);
                }
                else
                {
                    child.delete();
                }
            }
        }

        fileOrDirectory.delete();
    }

    private boolean isInsideExtractDir(File file) throws IOException
    {
        // Both paths are made canonical, which resolves ".." and symbolic links before they are
        // compared.
        String base = new File(extractDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator is appended so that a sibling such as "/files/temp2/a" does not pass as
        // inside "/files/temp".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private void createDirectory(String directory)
    {
        File dir = new File(extractDir + directory);
        if (!dir.isDirectory())
        {
            dir.mkdirs();
        }
    }


    public void saveWidget(PackageInfo info, DownloadState downloadState)
    {
        // The checks are substring matches taken in this order, so a type containing both
        // "analog_clock" and "weather" is stored as an analog clock. Any other type stores
        // nothing.
        if (info.widgetType.contains("analog_clock"))
        {
            insertAnalogClock(info);
        }
        else if (info.widgetType.contains("digital_clock"))
        {
            insertDigitalClock(info);
        }
        else if (info.widgetType.contains("weather"))
        {
            insertWeather(info);
        }
    }

    private void insertAnalogClock(PackageInfo info)
    {
        WidgetDatabase db = WidgetDatabase.getInstance(context);
        File folder = new File(extractDir);
        // list returns only top-level names, and their order is not guaranteed.
        String fileNames[] = folder.list();
        ContentValues values = new ContentValues();
        values.put("_id", info.id);
        values.put("name", info.name);
        // Each name goes to the first key it contains, so "preview_hour.png" fills the hour column
        // rather than preview. A second file for the same key replaces the first in values.
        for (int i = 0; i < fileNames.length; i++)
        {
            if (fileNames[i].contains("dial"))
            {
                values.put("dial", this.readFileBytes(extractDir
                        + fileNames[i]));
            }
            else if (fileNames[i].contains("hour"))
            {
                values.put("hour", this.readFileBytes(extractDir
                        + fileNames[i]));
            }
            else if (fileNames[i].contains("min"))
            {
                values.put("min", this.readFileBytes(extractDir
                        + fileNames[i]));
            }
            else if (fileNames[i].contains("preview"))
            {
                values.put("preview",
                        this.readFileBytes(extractDir + fileNames[i]));
            }
            else if (fileNames[i].contains("sec"))
            {
                values.put("sec", readFileBytes(extractDir
                        + fileNames[i]));
            }
        }

        // insert reports a row it cannot add by returning -1 rather than throwing, and that value
        // is not used here.
        db.getWritableDatabase().insert("AnalogClock", null, values);
    }

    @SuppressLint("DefaultLocale")
    private void insertDigitalClock(PackageInfo info)
    {
        WidgetDatabase db = WidgetDatabase.getInstance(context);
        File folder = new File(extractDir);
        String fileNames[] = folder.list();
        ContentValues values = new ContentValues();
        values.put("_id", info.id);
        values.put("name", info.name);
        values.put("font_size_ratio", info.fontSizeRatio);
        // Colors are stored as ARGB ints; see parseColor for the text forms it accepts.
        values.put("hours_color", parseColor(info.hoursColor));
        values.put("minutes_color", parseColor(info.minutesColor));
        for (int i = 0; i < fileNames.length; i++)
        {
            // The first match wins here too, so a font named "gamma.ttf" contains "am" and goes
            // into the am column without being copied.
            if (fileNames[i].contains("am"))
            {
                values.put("am", readFileBytes(extractDir
                        + fileNames[i]));
            }
            else if (fileNames[i].contains("bg"))
            {
                values.put("bg",
                        readFileBytes(extractDir + fileNames[i]));
            }
            else if (fileNames[i].contains("fg"))
            {
                values.put("fg",
                        readFileBytes(extractDir + fileNames[i]));
            }
            else if (fileNames[i].contains("pm"))
            {
                values.put("pm",
                        readFileBytes(extractDir + fileNames[i]));
            }
            else if (fileNames[i].contains("preview"))
            {
                values.put("preview",
                        readFileBytes(extractDir + fileNames[i]));
            }
            else if (fileNames[i].toLowerCase().contains("ttf") || fileNames[i].toLowerCase().contains("otf"))
            {
                // fonts are copied to the app's private files, only the name is stored
                copyFontFile(fileNames[i]);
                // The bare file name is stored, which is also the name the copy gets in the app's
                // files.
                values.put("font", fileNames[i]);
            }

        }

        db.getWritableDatabase().insert("DigitalClock", null, values);

    }

    /**
     * Accepts RRGGBB, #RRGGBB, AARRGGBB and #AARRGGBB, adding an opaque ff alpha to the six-digit
     * forms, so "00ff00" becomes "#ff00ff00". Any other length gives opaque black, 0xff000000.
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, and this method
     * does not catch it.
     */
    private int parseColor(String color)
    {
        int result = 0xff000000;
        switch (color.length())
        {
            case 6:
                result = Color.parseColor("#ff" + color);
                break;
            case 7:
                // The first character is dropped whatever it is.
                result = Color.parseColor("#ff" + color.substring(1));
                break;
            case 8:
                result = Color.parseColor("#" + color);
                break;
            case 9:
                result = Color.parseColor(color);
                break;

        }

        return result;
    }

    /**
     * Context.MODE_PRIVATE overwrites any existing file with the same name.
     */
    private void copyFontFile(String fileName)
    {
        InputStream in;
        try
        {
            in = new FileInputStream(extractDir + fileName);
            OutputStream out = this.context.openFileOutput(fileName, Context.MODE_PRIVATE);
            StreamUtils.copy(in, out);
            in.close();
            out.flush();
            out.close();
        }
        catch (IOException e)
        {
            // The exception is printed and swallowed, and the caller stores the font name either
            // way.
            e.printStackTrace();
        }
    }

    private void insertWeather(PackageInfo info)
    {
        WidgetDatabase db = WidgetDatabase.getInstance(context);
        ContentValues values = new ContentValues();
        // Twenty-eight fixed names: fourteen base names and their nt_ counterparts. Each one is
        // also the column name and, with ".png" added, the file name in extractDir.
        String[] fileNames = { "clear", "cloudy", "flurries", "fog", "hazy",
                "mostlycloudy", "mostlysunny", "partlycloudy", "partlysunny",
                "sleet", "rain", "snow", "tstorms", "sunny", "nt_clear",
                "nt_cloudy", "nt_flurries", "nt_fog", "nt_hazy",
                "nt_mostlycloudy", "nt_mostlysunny", "nt_partlycloudy",
                "nt_partlysunny", "nt_sleet", "nt_rain", "nt_snow",
                "nt_tstorms", "nt_sunny"};

        values.put("_id", info.id);
        values.put("name", info.name);
        values.put("colorable", info.colorable);
        for (String name : fileNames)
        {

                // A missing file makes readFileBytes return null, so that column is put as null
                // and the insert still runs.
                values.put(name, readFileBytes(extractDir + name + ".png"));
        }

        db.getWritableDatabase().insert("Weather", null, values);
    }

    /**
     * Reads the whole file into memory in 16 KiB chunks; any IOException, including a missing
     * file, yields null instead of being thrown.
     */
    private byte[] readFileBytes(String path)
    {
        byte[] result;
        try
        {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[16384];
            int read;
            while ((read = in.read(b, 0, b.length)) != -1)
            {
                out.write(b, 0, read);
            }
            in.close();
            out.flush();
            result = out.toByteArray();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
