/*
 * Runnable whose kind field picks one of two jobs on an untyped target, and any other kind throws
 * IllegalArgumentException. Kind 3 treats the target as the update dialog fragment: it reads the
 * version info from the fragment's arguments and decodes the cached title image from disk. It then
 * posts the bitmap to the main looper through a detach-aware runner. Kind 2 treats the target as
 * the first-launch engine activity and appends a total-memory row to its optimize list.
 */
package com.ironsource;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.appupdate.CloseHandler;
import app.appupdate.DetachSafeRunner;
import app.appupdate.UpdateController;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

import lambdas.DispatchTask;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class ch_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ch_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // App-update dialog: decode the preloaded title image and show it on the main thread.
            CloseHandler fragment = (CloseHandler) target;
            LatestVersionInfo info = fragment.getArguments().getParcelable("versionInfo");
            UpdateController controller = UpdateController.getInstance();
            // Without a cache path builder there is no file to decode, so the dialog is left
            // without an image.
            if (controller.imageCachePathBuilder == null)
                return;
            Bitmap bitmap = BitmapFactory.decodeFile(controller.imageCachePathBuilder.getCachePath(info.imageUrl));
            // A null bitmap means the file was missing or could not be decoded; in that case
            // nothing is posted.
            if (bitmap != null)
                new Handler(Looper.getMainLooper()).post(new DispatchTask(4, new DetachSafeRunner(fragment, this), bitmap));
            return;
        }
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // First-launch step 4: the memory size.
        InitEngineActivity activity = (InitEngineActivity) target;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        activity.optimizeItems.add(new InfoListItem(activity.getString(R.string.text_memory_label),
                SizeFormatter.formatSize(memory.totalMem)));
        activity.optimizeAdapter.notifyDataSetChanged();
        // getItemCount() - 1 is the index of the row just added, so the list scrolls to show it.
        activity.recyclerView.smoothScrollToPosition(activity.optimizeAdapter.getItemCount() - 1);
    }
}
