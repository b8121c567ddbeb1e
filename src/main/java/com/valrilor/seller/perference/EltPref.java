/*
 * Reads and writes the app's settings in one private SharedPreferences file, keyed by the ids of
 * EltPrefSettings. Every write goes through the private savePreferences. It checks that each value
 * is the same kind as the setting's default, picks the matching Editor put call, and commits the
 * whole batch at once. loadDefaults writes a default only where no value is stored yet, while the
 * public save methods overwrite stored values. A null value removes its key.
 */
package com.valrilor.seller.perference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.valrilor.seller.SellerApplication;
import com.elt.framework.uitls.log.LogUtils;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EltPref {
    public static final String ELT_PERFERENCE = "com.elt.seller.preference";

    private static final String TAG = "EltPref";

    private EltPref() {

    }

    /**
     * Maps every setting to its default and saves the map without overwriting. On a later run, a
     * stored token or name keeps its value and only keys not yet stored get a default. Failures
     * are logged, not thrown.
     */
    public static void loadDefaults() {
        try {
            Map<EltPrefSettings, Object> defaultPrefs = new HashMap<>();
            EltPrefSettings[] values = EltPrefSettings.values();
            for (int i = 0, cc = values.length; i < cc; i++) {
                defaultPrefs.put(values[i], values[i].getDefaultValue());
            }
            savePreferences(defaultPrefs, false, true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "Save default settings fails");
        }
    }

    @SuppressLint("NewApi")
    private static void savePreferences(Map<EltPrefSettings, Object> prefs, boolean noSaveIfExists, boolean applied) throws InvalidClassException {
        SharedPreferences sp = getSharedPreferences();

        Editor editor = sp.edit();
        for (EltPrefSettings pref : prefs.keySet()) {
            // When noSaveIfExists is false, keys already stored are left untouched
            if (noSaveIfExists || !sp.contains(pref.getId())) {
                Object value = prefs.get(pref);
                if (value == null) {
                    editor.remove(pref.getId());
                    continue;
                }
                // The value and the setting's default must be the same kind. For example, saving
                // Integer 5 to USER_TOKEN, whose default is a String, falls to the else branch and
                // throws.
                if (value instanceof Boolean && pref.getDefaultValue() instanceof Boolean) {
                    editor.putBoolean(pref.getId(), (Boolean) value);
                } else if (value instanceof String && pref.getDefaultValue() instanceof String) {
                    editor.putString(pref.getId(), (String) value);
                } else if (value instanceof Integer && pref.getDefaultValue() instanceof Integer) {
                    editor.putInt(pref.getId(), (Integer) value);
                } else if (value instanceof Set && pref.getDefaultValue() instanceof Set) {
                    editor.putStringSet(pref.getId(), (Set<String>) value);
                } else if (value instanceof ObjectStringIdentifier && pref.getDefaultValue() instanceof ObjectStringIdentifier) {
                    // Values of this kind are stored as the String their getId returns.
                    editor.putString(pref.getId(), ((ObjectStringIdentifier) value).getId());
                } else {
                    // value cannot be null here, because nulls were removed and skipped above.
                    String msg = String.format("%s: %s", pref.getId(), value.getClass().getName());
                    LogUtils.e(TAG, String.format("Configuration error. InvalidClassException: %s", msg));
                    throw new InvalidClassException(msg);
                }
            }
        }

        // commit writes synchronously, so the values are saved when this call returns.
        editor.commit();
    }

    /**
     * Overwrites stored values. For example, saving FIRST_LOGIN as false puts Boolean false under
     * valrilor.first_login even if true was stored.
     */
    public static void savePreferences(Map<EltPrefSettings, Object> prefs, boolean applied) throws InvalidClassException {
        savePreferences(prefs, true, applied);
    }

    public static void savePreference(EltPrefSettings pref, Object value, boolean applied) throws InvalidClassException {
        Map<EltPrefSettings, Object> prefs = new HashMap<EltPrefSettings, Object>();
        prefs.put(pref, value);
        savePreferences(prefs, applied);
    }

    public static SharedPreferences getSharedPreferences() {
        return SellerApplication.getInstance().getSharedPreferences(ELT_PERFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor that skips the type checks above. Its changes are kept only
     * after the caller commits or applies them.
     */
    public static Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }
}
