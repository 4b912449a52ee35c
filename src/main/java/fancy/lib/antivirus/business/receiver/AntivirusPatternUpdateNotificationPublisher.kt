/*
 * Shows a reminder notification asking the user to update the virus database whenever a non-null
 * intent arrives. Two settings flags and a last-check timestamp in the "virus_scan" preferences
 * are checked first, and any of them can end the method early. If they pass, it registers a
 * channel on API 26+ through the shared antivirus notification helper's context, builds collapsed
 * and expanded custom views, and attaches a tap intent to the landing screen. It then posts the
 * notification and calls the helper's onNotificationShown hook.
 */
package fancy.lib.antivirus.business.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.android.gms.internal.ads.a_2

import fancy.lib.main.ui.activity.LandingActivity

import fancysecurity.clean.battery.phonemaster.R

import jj.NotificationViewFactory
import jj.AntivirusNotificationHelper

import kc.SettingsManager

import kotlin.jvm.internal.x_2

import rb.ThinkLogger

class AntivirusPatternUpdateNotificationPublisher : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }

        logger.debug("==> onReceive")

        // Both flags default to true, so a missing key counts as enabled. The general update flag
        // is checked before the notification flag.
        if (!SettingsManager.getInstance().
            getBoolean(x_2.k(context, "IsVirusPatternUpdateEnabled"),
            true)) {
            logger.debug("Virus pattern update not enabled")
            return
        }

        if (!SettingsManager.getInstance()
            .getBoolean(x_2.k(context, "IsVirusPatternUpdateNotificationEnabled"),
                        true)) {
            logger.debug("Virus pattern update notification not enabled")
            return
        }

        //有检测过病毒库升级任务且12小时内，则不弹通知
        val currentTimeMillis=System.currentTimeMillis()
        // A missing value reads as 0, so the elapsed time is huge and the 12-hour check below does
        // not stop the notification.
        var lastCheckTime = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE)?.getLong("last_check_virus_pattern_update_time", 0) ?: 0.toLong()

        // The window is 1000*60*60*12 = 43,200,000 ms. For example, a check 10 hours ago gives
        // 36,000,000, which is below the window, so the method returns. A stored time later than
        // now fails the first test, so it never suppresses the notification.
        if (currentTimeMillis>lastCheckTime&&currentTimeMillis-lastCheckTime< 1000*60*60*12){
            logger.debug("has checked virus pattern within 12 hours, no need to notify")
            return
        }

        val antivirusNotificationHelper = AntivirusNotificationHelper.getInstance(context)
        AntivirusNotificationHelper.logger.debug("==> sendCheckVirusPatternUpdateNotification")
        val appContext = antivirusNotificationHelper.context
        // Channels exist only on API 26+. The builder below posts to the channel id "antivirus".
        if (Build.VERSION.SDK_INT >= 26) {
            val channelManager = appContext.getSystemService("notification") as NotificationManager?
            if (channelManager != null) {
                androidx.browser.trusted.b.b()
                val channel: NotificationChannel = a_2.d(appContext.getString(R.string.title_antivirus))
                com.unity3d.services.core.misc.a_2.j(channel)
                com.mbridge.msdk.foundation.webview.b.i(channel)
                channelManager.createNotificationChannel(channel)
            }
        }

        // Opens the landing screen and jumps to the virus database update feature
        val landingIntent = Intent(appContext, LandingActivity::class.java)
        landingIntent.action = "jump_feature"
        landingIntent.putExtra("from_ui", "Notification")
        landingIntent.putExtra("to_feature", "virus_db_update")
        val pendingIntent = PendingIntent.getActivity(appContext, 204, landingIntent, 201326592)

        val builder = NotificationCompat.Builder(appContext, "antivirus")
        val viewFactory = NotificationViewFactory(antivirusNotificationHelper)
        val views = viewFactory.apply(R.layout.keep_notification_reminder) as RemoteViews
        val expandedViews = viewFactory.apply(R.layout.keep_notification_reminder_expanded) as RemoteViews
        builder.setCustomContentView(views).setCustomBigContentView(expandedViews).setSmallIcon(2131231874)
            .setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setAutoCancel(true).setPriority(1)
            .setWhen(System.currentTimeMillis())
        // The heads-up view reuses the collapsed layout and is set only when this check returns
        // true.
        if (com.google.ads.mediation.unity.b.w()) {
            builder.setCustomHeadsUpContentView(views)
        }
        val notificationManager = appContext.getSystemService("notification") as NotificationManager?
        if (notificationManager != null) {
            // The id is fixed, so a repeat notification replaces the earlier one instead of
            // stacking.
            notificationManager.notify(191120, builder.build())
            // The helper is told only when a notification manager was available and the
            // notification was posted.
            AntivirusNotificationHelper.onNotificationShown(1)
        }
    }

    companion object {
        @JvmField
        val logger = ThinkLogger("AntivirusPatternUpdateNotificationPublisher")
    }
}
