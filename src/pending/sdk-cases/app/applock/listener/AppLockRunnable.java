// Cases of app.applock.listener.AppLockRunnable that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.CookieManager;

import com.inmobi.media.V8;
import com.vungle.ads.internal.util.ThreadUtil;
import callback.CloseAction;
import interpolator.CurveInterpolator;
import scrollbar.ScrollbarAnimationHelper;
import scrollbar.ScrollbarController;

import v4.IdleTimer;

 * Runs one of several unrelated actions chosen by kind. The target must have the type that kind
 * casts to.
         case 1:
            com.applovin.impl.mediation.h_2.k((com.applovin.impl.mediation.h_2)this.target);
            break;
         case 2:
            ((com.google.android.material.timepicker.e_2)this.target).k();
            break;
         case 3:
            ThreadUtil.a((CloseAction)this.target);
            break;
         case 4:
            ((CookieManager)this.target).flush();
            break;
         case 5: {
            // Slide the scrollbar views out towards the edge they sit on and fade them
            ScrollbarController controller = (ScrollbarController)this.target;
            // Nothing hides while the user drags. showingScrollbar is cleared before animating, so
            // a repeated call does not restart the hide.
            if(!controller.isDragging) {
               ScrollbarAnimationHelper helper = controller.animationHelper;
               View trackView = controller.trackView;
               View thumbView = controller.thumbView;
               View rootView = helper.view;
               if(helper.showingScrollbar) {
                  helper.showingScrollbar = false;
                  boolean isRtl = rootView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                  // Both views slide by the wider of the two widths, so neither stays partly in
                  // view.
                  int max = Math.max(trackView.getWidth(), thumbView.getWidth());
                  float translationX;
                  // Views slide only when the track touches the edge: left edge at 0 in RTL
                  // (negative offset) or right edge at the parent width in LTR. Otherwise they
                  // only fade.
                  if(isRtl) {
                     if(trackView.getLeft() == 0) {
                        translationX = -max;
                     } else {
                        translationX = 0.0F;
                     }
                  } else if(trackView.getRight() == rootView.getWidth()) {
                     translationX = max;
                  } else {
                     translationX = 0.0F;
                  }
                  // Track and thumb share a 200 ms duration and one interpolator, so they move
                  // together.
                  ViewPropertyAnimator animator = trackView.animate().alpha(0.0F).translationX(translationX).setDuration(200L);
                  CurveInterpolator interpolator = ScrollbarAnimationHelper.HIDE_INTERPOLATOR;
                  animator.setInterpolator(interpolator).start();
                  thumbView.animate().alpha(0.0F).translationX(translationX).setDuration(200L).setInterpolator(interpolator).start();
               }
            }
            break;
         }
         case 6: {
            IdleTimer timer = (IdleTimer)this.target;
            // 300000 ms is five minutes. At or past it, the callback is marked timed out and the
            // count restarts at zero. Below it, nothing changes.
            if(timer.elapsedMs >= 300000L) {
               timer.callback.this$0.timedOut = true;
               timer.elapsedMs = 0L;
            }
            break;
         }
         case 7:
            V8.A((V8)this.target);
            break;
