/*
 * Posted work that, for type 0, loads a list of picked videos into VideoCompressingActivity and
 * starts compressing them through the activity's presenter. If the list is empty, it closes the
 * screen instead. Any other type throws.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;



import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches on type. 0 starts compressing the given list in VideoCompressingActivity.
 */
public final class CompressResultRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object value;

    public CompressResultRunnable(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                VideoCompressingActivity activity = (VideoCompressingActivity) this.target;
                List compressionResults = (List) this.value;

                ArrayList videoList = activity.videoList;
                // Replaces the activity's videoList with the given list, so entries from an
                // earlier batch never mix with this one.
                videoList.clear();
                videoList.addAll(compressionResults);
                if (videoList.isEmpty()) {
                    activity.finish();
                } else {
                    int selectedVideoCount = videoList.size();
                    // Only a batch of two or more videos resets the stored
                    // last_reward_multi_select_time to 0 in the video_compress preferences; a
                    // single video leaves it untouched.
                    if (selectedVideoCount > 1) {
                        SharedPreferences pref = activity.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        if (pref == null) {
                            editor = null;
                        } else {
                            editor = pref.edit();
                        }

                        if (editor != null) {
                            editor.putLong("last_reward_multi_select_time", 0L);
                            editor.apply();
                        }
                    }

                    activity.getWindow().addFlags(128);
                    // Clears states from any earlier run before the new items are inserted, since
                    // the finish screen compares the success count with this map's size.
                    activity.taskStates.clear();
                    // Both options come from the launching intent; when the extras are absent they
                    // default to level 2 and false for vca:save_replaced.
                    int compressLevel = activity.getIntent().getIntExtra("vca:compress_level", 2);
                    boolean saveReplaced = activity.getIntent().getBooleanExtra("vca:save_replaced", false);
                    activity.presenterDelegate.getPresenter().insertItems(compressLevel, compressionResults, saveReplaced);
                }

                return;
            }
            // Kind 1 and the first commit's default ran an ad SDK internal and a result hand-off
            // class that this app does not have (src/pending/sdk-cases); nothing posts them.
            default:
                throw new IllegalArgumentException("Unknown type " + this.type);
        }
    }
}
