package com.welvelix.common.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lifecycle.ActivityTracker;

import locale.LocaleUtils;

import util.DeviceLocale;

import java.util.Locale;

/**
 * Root of the app's activities. Each one shows its content in the chosen language: the one picked in
 * this run, else the code saved under "language" in the "main" preferences, else the system's. It stays
 * in ActivityTracker's live set while it exists, so a language change can rebuild it; while paused it
 * is only flagged (recreateOnResume) and rebuilt when it comes back.
 */
public abstract class ThinkActivity extends AppCompatActivity {
    /** True between onPause and onResume. */
    public boolean paused;
    /** Set while paused when the activity must be rebuilt on its next resume. */
    public boolean recreateOnResume;

    @Override
    protected void attachBaseContext(Context newBase) {
        Locale locale = DeviceLocale.selectedLocale;
        if (locale == null) {
            SharedPreferences preferences = newBase.getSharedPreferences("main", Context.MODE_PRIVATE);
            locale = LocaleUtils.toLocale(preferences == null ? null : preferences.getString("language", null));
        }
        if (locale != null) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().activities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (recreateOnResume) {
            recreateOnResume = false;
            recreate();
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.getInstance().activities.remove(this);
        super.onDestroy();
    }
}
