/*
 * Both methods open the same preferences file on each call and branch on the runtime type of the
 * value or default. put commits through apply, which writes to disk in the background. get returns
 * the stored value boxed as Object, so callers cast it to the default's type.
 */
package com.qualazo.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed values in the app's "thsre" preferences: the default's type picks how a value is read,
 * the value's type how it is written (Integer, String, Boolean, Float or Long).
 */
public class SharedPreferencesUtils {

    static final String FILE_NAME = "thsre";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // A null or unsupported value writes nothing, though the empty edit is still applied.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // A key stored under another type makes SharedPreferences throw ClassCastException, so
            // each key must keep one type.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or unsupported default reads nothing and yields null.
        return null;
    }
}
