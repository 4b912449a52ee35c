/*
 * Click handler shared by two screens and switched on kind. Kind 0 closes a DisguiseLockActivity.
 * Any other kind restores the photos selected in a SimilarPhotoRecycleBinActivity through its
 * presenter, then reports the restore to analytics. The target must be of the class its kind
 * expects, or the cast throws ClassCastException.
 */
package app.applock.listener;

import android.app.Activity;
import android.view.View;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;

import analytics.AnalyticsTracker;

import stats.CountRange;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityClickListener implements View.OnClickListener {
   public final int kind;
   public final AppBaseActivity target;

   public ActivityClickListener(AppBaseActivity target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            Activity activity = (DisguiseLockActivity)this.target;
            activity.finish();
            break;
         }
         default: {
            SimilarPhotoRecycleBinActivity activity = (SimilarPhotoRecycleBinActivity)this.target;
            ArrayList list = activity.photoAdapter.getSelectedPhotos();
            // The restore request goes first. The analytics event carries only a CountRange value
            // built from the number of selected photos, not the photos themselves.
            activity.presenterDelegate.getPresenter().restorePhotos(list);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("range", CountRange.fromCount(list.size()));
            tracker.sendEvent("restore_similar_photos", params);
         }
      }

   }
}
