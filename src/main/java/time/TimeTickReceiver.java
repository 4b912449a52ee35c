package time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import reminder.ReminderHelper;

/**
 * Gets TIME_TICK every minute while the app runs; at the first tick of each new day it asks for
 * the daily reminder check.
 */
public final class TimeTickReceiver extends BroadcastReceiver {
    private int lastDay = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay != -1 && day != lastDay) {
            ReminderHelper.enqueueCheck(context);
        }
        lastDay = day;
    }
}
