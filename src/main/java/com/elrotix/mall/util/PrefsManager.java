/*
 * Wraps one private SharedPreferences file named "ELROTIX" behind a shared instance that is
 * created on first use. Typed getters fall back to defaults, and setters write through apply.
 * getInstance reads MyApplication's context, so it needs the application to exist first.
 */
package com.elrotix.mall.util;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.elrotix.mall.ui.app.MyApplication;

public class PrefsManager {

    /**
     * Keyed by the file name; only the key "ELROTIX" is ever used, so the map holds at most one
     * instance.
     */
    private static SimpleArrayMap<String, PrefsManager> instances = new SimpleArrayMap<>();
    private SharedPreferences preferences;

    private PrefsManager() {
        preferences = MyApplication.getContext().getSharedPreferences("ELROTIX", Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance() {
        PrefsManager instance = instances.get("ELROTIX");
        if (instance == null) {
            instance = new PrefsManager();
            instances.put("ELROTIX", instance);
        }
        return instance;
    }

    public String getString(@NonNull String key) {
        // A missing key reads as "" rather than null, so the address requests send "" as UserID
        // when no user_id is stored.
        return getString(key, "");
    }

    public void putInt(@NonNull String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // returns the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(@NonNull String key, @NonNull String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(@NonNull String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(@NonNull String key) {
        // A missing int reads as -1.
        return getInt(key, -1);
    }

    public int getInt(@NonNull String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(@NonNull String key, @NonNull String defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

}
