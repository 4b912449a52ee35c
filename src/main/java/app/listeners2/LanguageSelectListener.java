/*
 * Applies the language tapped in ChooseLanguageActivity. It saves the code in the main
 * preferences, turns it into a locale and installs that locale through DeviceLocale on the
 * application context. It then recreates every tracked activity so the change shows, and closes
 * the chooser.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import listitem.ThinkItem;

import com.welvelix.common.activity.ThinkActivity;

import fancy.lib.main.ui.activity.ChooseLanguageActivity;

import lifecycle.ActivityTracker;

import locale.LocaleUtils;

import util.DeviceLocale;

import java.util.HashSet;
import java.util.Locale;

public final class LanguageSelectListener implements ThinkItem.LockResultListener {
    public final KeyEvent.Callback activity;

    public LanguageSelectListener(KeyEvent.Callback callback) {
        this.activity = callback;
    }

    @Override
    public void onItemClicked(int i, int i2) {
        ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) this.activity;
        String[] languageCodes = ChooseLanguageActivity.languageCodes;
        // The first argument indexes languageCodes, so it must lie within that array's bounds.
        String str = languageCodes[i];
        SharedPreferences sharedPreferences = chooseLanguageActivity.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putString("language", str);
            editor.apply();
        }
        com.applovin.impl.sdk.ad.g_2.b(new StringBuilder("Change language to "), languageCodes[i], ChooseLanguageActivity.sLogger);
        Locale targetLocale = LocaleUtils.toLocale(languageCodes[i]);
        // A null locale from toLocale is the automatic choice, which falls back to the stored
        // system locale, or to the current default if none was stored.
        if (targetLocale == null) {
            Locale locale = DeviceLocale.systemLocale;
            if (locale == null) {
                locale = Locale.getDefault();
            }
            targetLocale = locale;
            ChooseLanguageActivity.sLogger.debug("Target locale is Auto, use default: " + targetLocale);
        }
        // Stored only while still missing, so the first locale seen is kept for the automatic
        // fallback above.
        if (DeviceLocale.systemLocale == null) {
            DeviceLocale.systemLocale = Locale.getDefault();
        }
        DeviceLocale.selectedLocale = targetLocale;
        DeviceLocale.apply(chooseLanguageActivity.getApplicationContext());
        for (ThinkActivity next : (HashSet<ThinkActivity>) ActivityTracker.getInstance().activities) {
            // Paused activities are flagged to recreate on resume instead of being recreated at
            // once.
            if (!next.paused) {
                next.recreate();
            } else {
                next.recreateOnResume = true;
            }
        }
        chooseLanguageActivity.finish();
    }
}
