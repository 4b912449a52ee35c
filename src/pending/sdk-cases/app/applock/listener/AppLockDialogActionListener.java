// Cases of app.applock.listener.AppLockDialogActionListener that serve only ad-SDK internals (InMobi's JavaScript dialog, com.inmobi.media.Xb), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Default case: no app file creates this listener with an action other than 0 (restored as the first commit had it).

import android.webkit.JsResult;

import com.inmobi.media.Xb;
            default: {
                Xb.c((JsResult) this.target, dialogInterface, n);
                break;
            }
