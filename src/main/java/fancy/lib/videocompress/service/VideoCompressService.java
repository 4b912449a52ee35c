/*
 * Runs as a foreground service that shows the progress of the VideoCompressManager run in an
 * ongoing notification. onCreate takes the manager singleton and starts a worker HandlerThread. It
 * registers managerListener when the manager holds selected videos, and otherwise stops itself
 * after half a second. It then creates the notification channel on Android O and later and enters
 * the foreground. Listener callbacks only update currentProgress and post updateNotification to
 * the worker thread, which rebuilds the notification from the manager's selectedVideos and
 * currentVideo, and onDestroy undoes these steps in reverse.
 */
package fancy.lib.videocompress.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import fancy.lib.main.ui.activity.LandingActivity;

import fancysecurity.clean.battery.phonemaster.R;

import common.BaseService;

import java.util.ArrayList;
import java.util.Random;

import compress.VideoCompressManager;

import model.CompressTaskState;
import videomodel.VideoItem;

public class VideoCompressService extends BaseService {
    public static final int DEFAULT_FLAGS;

    public HandlerThread workerThread;
    public Handler workerHandler;

    public VideoCompressManager compressManager;

    /**
     * Hands bound clients this service instance through the BaseService binder contract.
     */
    public final BinderProvider binder = new BinderProvider() {
        @Override
        public final BaseService getService() {
            return VideoCompressService.this;
        }
    };

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final BinderProvider getBinder() {
        return binder;
    }

    @Override
    public final void startForegroundNotification() {
        // The same id is passed to notify in updateNotification, so each update replaces this
        // foreground notification instead of posting a second one.
        startForeground(230411, buildNotification());
    }

    public final Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "video_compression");

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.keep_notification_video_compress_progress);
        boolean isAboveS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        // The logo view is hidden on Android 12 and later and shown on older versions.
        remoteViews.setViewVisibility(R.id.keep_iv_logo, isAboveS ? View.GONE : View.VISIBLE);
        // The text counts the video being compressed, e.g. "2/5", and the bar shows its progress.
        int total = compressManager.selectedVideos.size();
        // indexOf gives -1 when currentVideo is not in the list, and the max calls clamp both
        // values, so that case shows "1/5" for five videos and an empty list shows "1/1".
        int index = compressManager.selectedVideos.indexOf(compressManager.currentVideo);
        remoteViews.setTextViewText(R.id.keep_tv_progress, getString(R.string.notification_video_compressing,
                Math.max(index, 0) + 1, Math.max(total, 1)));
        remoteViews.setProgressBar(R.id.keep_pb_progress, 100, currentProgress, false);

        Intent actionIntent = new Intent(getApplicationContext(), LandingActivity.class);
        actionIntent.setAction("jump_feature");
        actionIntent.putExtra("from_ui", "VideoCompressingNotification");
        actionIntent.putExtra("to_feature", "video_compress_result");
        // A random request code is drawn on every rebuild; a mutability flag such as
        // FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and later.
        PendingIntent actionPendingIntent = PendingIntent.getActivity(getApplicationContext(), new Random().nextInt(), actionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews);
        builder.setSmallIcon(R.drawable.keep_ic_notification);
        // -1 is the ARGB value of opaque white.
        builder.setColor(-1);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(actionPendingIntent);
        // Ongoing keeps the user from swiping the notification away, and with no sound set the
        // frequent rebuilds stay silent.
        builder.setOngoing(true);
        builder.setSound(null);

        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The manager must be assigned before startForegroundNotification below, because
        // buildNotification reads its selectedVideos and currentVideo.
        compressManager = VideoCompressManager.getInstance(getApplicationContext());
        workerThread = new HandlerThread("VideoCompressServiceWorker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        if (!compressManager.selectedVideos.isEmpty()) {
            compressManager.listeners.add(managerListener);
        } else {
            // Nothing to compress, so the service stops itself shortly after starting
            workerHandler.postDelayed(() -> {
                stopSelf();
            }, 500L);
        }

        boolean isAboveO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (isAboveO) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                String name = getString(R.string.channel_name_video_compression);
                // Low importance with sound and vibration off keeps repeated progress updates
                // quiet; the channel id matches the one given to the builder.
                NotificationChannel channel = new NotificationChannel("video_compression", name, NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Called last, after the manager is set and the channel exists on Android O and later.
        startForegroundNotification();
    }

    @Override
    public final void onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE);

        // The listener is removed before the thread quits, so no callback posts to workerHandler
        // after it is set to null.
        compressManager.listeners.remove(managerListener);

        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
            workerHandler = null;
        }

        super.onDestroy();
    }

    /** Progress of the current video, 0 to 100, as the notification shows it. */
    public volatile int currentProgress;

    /**
     * Runs on the worker thread, rebuilding the whole notification and reposting it under the
     * foreground id.
     */
    public final void updateNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(230411, buildNotification());
        }
    }

    /**
     * The callbacks only write the volatile currentProgress and post work, so no rebuild happens
     * on the thread that delivers them.
     */
    public final VideoCompressManager.Listener managerListener = new VideoCompressManager.Listener() {
        @Override
        public final void onProgress(VideoItem item, int progress) {
            // Whole tens only, so the notification is not rebuilt for every frame.
            if (progress / 10 != currentProgress / 10) {
                // currentProgress keeps the first value seen in each ten: with it at 20, progress
                // 27 gives 2 == 2 and is skipped, while 31 gives 3 != 2, stores 31 and posts an
                // update.
                currentProgress = progress;
                workerHandler.post(() -> updateNotification());
            }
        }

        @Override
        public final void onItemUpdated(VideoItem item) {
            // A new current item restarts the bar at 0 and the rebuild recomputes the "n/total"
            // text from currentVideo.
            currentProgress = 0;
            workerHandler.post(() -> updateNotification());
        }

        @Override
        public final void onResult(CompressTaskState state) {
            currentProgress = 100;
            workerHandler.post(() -> updateNotification());
        }

        @Override
        public final void onVideosAdded(ArrayList items) {
            // The service stops itself as soon as the manager reports added videos.
            stopSelf();
        }
    };
}
