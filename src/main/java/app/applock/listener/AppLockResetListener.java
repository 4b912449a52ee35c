/*
 * Developer-menu handler that wipes the app lock setup when the item with id 1 is clicked. It
 * disables the lock and asks AppLockMonitorService to stop monitoring. It resets the stored flag
 * and credentials, then deletes the locked apps on a new thread through AppLockRunnable kind 0 and
 * shows a toast. Any other id returns at once.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import fancy.lib.applock.service.AppLockMonitorService;
import fancy.lib.applock.ui.activity.AppLockDeveloperActivity;

import common.ServiceStarter;

import listitem.ThinkItem;

import player.events.PerfRegistrarCallback;

import applock.AppLockManager;

import app.applock.config.AppLockPrefs;

public final class AppLockResetListener implements ThinkItem.LockResultListener {
   public final Object target;

   public AppLockResetListener(Object target) {
      this.target = target;
   }

   @Override
   public void onItemClick(int position, int id) {
      // The cast runs before the id check, so a target that is not an AppLockDeveloperActivity
      // throws even for ids that would be ignored.
      Context context = (AppLockDeveloperActivity)this.target;
      if(id != 1) {
         return;
      }

      AppLockManager.getInstance(context).setEnabled(false);
      AppLockManager manager = AppLockManager.getInstance(context);
      Context managerContext = manager.context;
      Intent intent = new Intent(managerContext, AppLockMonitorService.class);
      // The "stop_monitor" action is what tells the service to stop, rather than the service being
      // stopped directly.
      intent.setAction("stop_monitor");
      ServiceStarter.getInstance(managerContext).startService(intent, false, false, new PerfRegistrarCallback());
      // Mode 0 is Context.MODE_PRIVATE. The null checks below skip the flag reset if no
      // preferences object or editor is returned.
      SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
      SharedPreferences.Editor editor;
      if(sharedPreferences == null) {
         editor = null;
      } else {
         editor = sharedPreferences.edit();
      }

      if(editor != null) {
         editor.putBoolean("inited", false);
         editor.apply();
      }

      // Lock type, PIN, pattern hash and security question are all reset, so the lock is left
      // disabled with no credential stored.
      AppLockPrefs prefs = AppLockPrefs.getInstance(context);
      prefs.setEnabled(false);
      prefs.setLockType(1);
      prefs.setLockPin(null);
      prefs.setPatternHash(null);
      prefs.setSecurityQuestion(null, null);
      (new Thread(new AppLockRunnable(context, 0))).start();
      // Duration 0 is Toast.LENGTH_SHORT. The toast shows right away, so it can appear before the
      // background deletion has finished.
      Toast.makeText(context, "Cleared!", 0).show();
   }
}
