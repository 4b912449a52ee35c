package fancy.lib.clipboardmanager.ui.presenter;

import android.content.ClipData;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.clipboard.ClipboardMonitor;

import clipboard.ClipboardEntry;

import clipboardcontract.ClipboardPresenterContract;
import clipboardcontract.ClipboardView;

import common.BackgroundExecutors;

import contract.ClipManager;

import fancy.lib.clipboardmanager.model.ClipContent;

import java.util.ArrayList;

import logging.Logger;

import mvpview.BaseView;

import presenter.BasePresenter;

/**
 * Shows the current clip and the recorded history, and runs the screen's clipboard actions. The
 * history is reloaded whenever the monitor records a new clip while the screen is started.
 */
public class ClipboardManagerPresenter extends BasePresenter<ClipboardView> implements ClipboardPresenterContract, ClipManager {
    public static final Logger LOG = new Logger("ClipboardManagerPresenter");
    public ClipboardMonitor monitor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable clipRecordedListener = this::loadClipboardContent;

    @Override
    public void attachView(BaseView view) {
        monitor = ClipboardMonitor.getInstance(view.getContext());
    }

    @Override
    public void onStart() {
        monitor.listeners.add(clipRecordedListener);
        loadClipboardContent();
    }

    @Override
    public void onStop() {
        monitor.listeners.remove(clipRecordedListener);
    }

    public final void loadClipboardContent() {
        ClipboardView view = this.view;
        if (view == null) {
            return;
        }
        ClipboardEntry entry = new ClipboardEntry();
        entry.text = monitor.getPrimaryClipText();
        ArrayList<ClipContent> clips = monitor.cache.getClips();
        entry.history.addAll(clips);
        // The current clip is its record when the newest record holds the same text.
        if (entry.text != null && !clips.isEmpty() && entry.text.equals(clips.get(0).content)) {
            entry.clip = clips.get(0);
        }
        view.showClipboardContent(entry);
    }

    @Override
    public void onContentShown() {
        monitor.cache.markAllViewed();
    }

    /** Makes the clip the current one, to be edited there; the monitor moves its record to the top. */
    @Override
    public void editClip(ClipContent clip) {
        setClipboardText(clip.content);
        loadClipboardContent();
    }

    @Override
    public void deleteClip(ClipContent clip) {
        monitor.cache.deleteClip(clip.id);
        loadClipboardContent();
    }

    @Override
    public void performAction() {
        if (monitor.clipboardManager != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                monitor.clipboardManager.clearPrimaryClip();
            } else {
                monitor.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
        }
        loadClipboardContent();
    }

    @Override
    public void clearHistory() {
        ClipboardView view = this.view;
        if (view == null) {
            return;
        }
        view.showProgressDialog("clear_all_clip_record");
        BackgroundExecutors.ioPool.execute(() -> {
            int count = monitor.cache.clearClips();
            LOG.debug("Cleared clips: " + count);
            handler.post(() -> {
                ClipboardView current = this.view;
                if (current != null) {
                    current.dismissProgressDialog();
                    loadClipboardContent();
                }
            });
        });
    }

    /** The record is changed first, so the monitor sees the new text as already recorded. */
    @Override
    public void updateClipContent(ClipContent clip, String text) {
        if (clip != null) {
            monitor.cache.updateClip(clip.id, text);
        }
        setClipboardText(text);
        loadClipboardContent();
    }

    private void setClipboardText(String text) {
        if (monitor.clipboardManager != null) {
            monitor.clipboardManager.setPrimaryClip(ClipData.newPlainText("", text));
        }
    }
}
