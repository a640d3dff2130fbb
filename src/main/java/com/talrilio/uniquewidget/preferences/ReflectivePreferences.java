/*
 * Maps the public fields of a settings class to and from one named SharedPreferences file by
 * reflection, using each field's name as its key. A subclass sets objectClass before load runs;
 * load builds an instance through its public no-argument constructor, then fills each public
 * boolean, float, int, long or String field from the stored value, keeping the field's initial
 * value as the default. save walks the public fields of the given object's own class, writes the
 * same five types under the same keys, then commits synchronously. Fields of any other type are
 * skipped, and are logged only when debug is set.
 */
package com.talrilio.uniquewidget.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public abstract class ReflectivePreferences {

    private final static String TAG = ReflectivePreferences.class.getSimpleName();
    private Context context;
    /**
     * Set by subclasses before load is called; load instantiates this class and reads its public
     * fields.
     */
    protected Class<?> objectClass;
    private String prefsName;

    private final boolean debug;

    public ReflectivePreferences(Context context, String prefsName, boolean debug) {
        this.context = context;
        this.prefsName = prefsName;
        this.debug = debug;
    }

    public Object load() {

        final SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        Object obj = null;
        try {
            obj = objectClass.getConstructor().newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // getFields returns only public fields, inherited ones included, so private fields never
        // reach preferences; renaming a field leaves its old stored value under the old key.
        final Field[] fields = objectClass.getFields();

        // public fields are filled from preferences, keeping their current values as defaults
        for (Field field : fields) {
            // Types are matched by simple name, so a primitive int field matches "int" while an
            // Integer field, named "Integer", falls to the skip branch.
            String type = field.getType().getSimpleName();
            String fname = field.getName();

            try {
                if (type.equals(boolean.class.getSimpleName()))
                    field.setBoolean(obj, sp.getBoolean(fname, field.getBoolean(obj)));
                else if (type.equals(float.class.getSimpleName()))
                    field.setFloat(obj, sp.getFloat(fname, field.getFloat(obj)));
                else if (type.equals(int.class.getSimpleName()))
                    field.setInt(obj, sp.getInt(fname, field.getInt(obj)));
                else if (type.equals(long.class.getSimpleName()))
                    field.setLong(obj, sp.getLong(fname, field.getLong(obj)));
                else if (type.equals(String.class.getSimpleName()))
                    field.set(obj, sp.getString(fname, (String) field.get(obj)));
                else {
                    if (debug)
                        Log.i(TAG, "Skip loading field '" + fname + "'. Cannot load '" + type + "' from SharedPreferences.");
                }

                // Runs for skipped fields too, showing their unchanged initial value.
                if (debug)
                    Log.i(TAG, "get " + type + " " + fname + " == " + field.get(obj));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
        }

        if (debug)
            Log.i(TAG, "---------------------------------");

        return obj;
    }

    public boolean save(Object obj) {

        final SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

        // Uses the object's runtime class rather than objectClass, so public fields added by a
        // subclass are written as well; obj must not be null.
        final Class<?> cls = obj.getClass();
        final Field[] fields = cls.getFields();

        for (Field field : fields) {

            final String type = field.getType().getSimpleName();
            final String fname = field.getName();

            try {
                if (debug)
                    Log.i(TAG, "set " + type + " " + fname + " = " + field.get(obj));

                if (type.equals(boolean.class.getSimpleName()))
                    editor.putBoolean(fname, field.getBoolean(obj));
                else if (type.equals(float.class.getSimpleName()))
                    editor.putFloat(fname, field.getFloat(obj));
                else if (type.equals(int.class.getSimpleName()))
                    editor.putInt(fname, field.getInt(obj));
                else if (type.equals(long.class.getSimpleName()))
                    editor.putLong(fname, field.getLong(obj));
                else if (type.equals(String.class.getSimpleName()))
                    editor.putString(fname, (String) field.get(obj));
                else {
                    if (debug)
                        Log.i(TAG, "Skip storing field '" + fname + "'. Cannot store '" + type + "' type into SharedPreferences.");
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }

        if (debug)
            Log.i(TAG, "---------------------------------");

        // commit writes synchronously and returns whether the write succeeded, which becomes
        // save's result.
        return editor.commit();
    }
}
