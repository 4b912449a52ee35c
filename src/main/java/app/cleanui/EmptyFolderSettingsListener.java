package app.cleanui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.g1_2;
import com.welvelix.common.ui.thinklist.a_2;

import fancy.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;

import callback.Callback;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.l0_2;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.utils.ThrowableRunnable;
import io.bidmachine.utils.lazy.LazyValue;
import utils.BitmapUtils;

/**
 * Each method casts the same field to a different type. An instance only serves the interface that
 * matches the object it was built with, and any other method throws ClassCastException.
 */
public final class EmptyFolderSettingsListener implements a_2.c_2, ThrowableRunnable, LazyValue, ListenerSet.Event, OnSuccessListener {
    public final Object activity;

    public EmptyFolderSettingsListener(Object obj) {
        this.activity = obj;
    }

    @Override
    public void d(int i, boolean isChecked) {
        EmptyFolderSettingsActivity emptyFolderSettingsActivity = (EmptyFolderSettingsActivity) this.activity;
        // Toggle for scanning the Android folder
        if (i == 11) {
            SharedPreferences sharedPreferences = emptyFolderSettingsActivity.getSharedPreferences("empty_folder", 0);
            SharedPreferences.Editor editor = null;
            // A null preferences object leaves this write out without an error.
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putBoolean("need_to_scan_android_folder_v2", isChecked);
                edit.apply();
            }
            // The stored scan time is reset to 0 on every change of the toggle, whether it is
            // switched on or off.
            SharedPreferences sharedPreferences2 = emptyFolderSettingsActivity.getSharedPreferences("empty_folder", 0);
            if (sharedPreferences2 != null) {
                editor = sharedPreferences2.edit();
            }
            if (editor != null) {
                editor.putLong("last_scan_folder_time", 0L);
                editor.apply();
            }
            // The dialog appears only when switching on, on API 30 or later, and without
            // Android/data access. The preference has already been saved as true either way.
            if (Build.VERSION.SDK_INT >= 30 && isChecked && !BitmapUtils.hasAndroidDataAccess(emptyFolderSettingsActivity)) {
                new EmptyFolderSettingsActivity.RequireDocumentApiForAndroidDataDialogFragment().L(emptyFolderSettingsActivity, "RequireDocumentApiForAndroidDataDialogFragment");
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        g1_2.a((Callback) this.activity, obj);
    }

    @Override
    public void invoke(Object obj) {
        i0_2.t((a1_2) this.activity, (Player.Listener) obj);
    }

    @Override
    public void run() {
        l0_2.d((Context) this.activity);
    }

    @Override
    public Object get() {
        return VisibilityTrackerImpl.b((View) this.activity);
    }
}
