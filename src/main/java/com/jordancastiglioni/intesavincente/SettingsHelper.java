/*
 * Stores whether the dark theme is on in the app's private "settings" shared preferences, so the
 * choice lasts across activity recreation and restarts.
 */
package com.jordancastiglioni.intesavincente;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the dark-theme choice on the device.
 */
public class SettingsHelper
{
    private final SharedPreferences preferences;

    public SettingsHelper(Context context)
    {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isDarkTheme()
    {
        // Reads false until a value has been saved.
        return preferences.getBoolean("darkTheme", false);
    }

    public void setDarkTheme(boolean darkTheme)
    {
        preferences.edit().putBoolean("darkTheme", darkTheme).apply();
    }
}
