// Cases of app.runnables.CallbackRunnable that serve only a ROM permission helper (app.permission.RomPermissionUtil) that no app code has, left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Default case: ROM auto-start guide; no app file posts an action other than 0.

import android.app.Activity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import app.permission.RomPermissionUtil;
            default:
                RomPermissionUtil romPermissionUtil = (RomPermissionUtil) target;
                Activity activity = (Activity) arg;
                // Versions from 8.0 upward get guide type 20, older ones type 1.
                if (romPermissionUtil.romVersion >= 8.0f) {
                    CommonGuideDialogActivity.b4(20, activity);
                    return;
                } else {
                    CommonGuideDialogActivity.b4(1, activity);
                    return;
                }

// Removed by an earlier pass, put back from the first commit:
import android.content.Context;
import android.content.SharedPreferences;
import attribution.EventSender;
import attribution.InstallPingTracker;

import collection.EmptyItems;

import guard.ErrorGuard;

            case 1:
                Context context = (Context) target;
                String id = (String) arg;
                // The whole ping step is skipped while the guard has disabled InstallPingTracker.
                if (!ErrorGuard.isDisabled(InstallPingTracker.class)) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = id.concat("pingForOnDevice");
                        // A stored value of 0 means this id was never pinged. The current time is
                        // then written, so later runs return early. It is written even if send
                        // failed, because that failure is handled above.
                        if (sharedPreferences.getLong(pingKey, 0) == 0) {
                            EventSender eventSender = EventSender.INSTANCE;
                            if (!ErrorGuard.isDisabled(EventSender.class)) {
                                try {
                                    EventSender.INSTANCE.send(1, EmptyItems.INSTANCE, id);
                                } catch (Throwable e) {
                                    ErrorGuard.handle(EventSender.class, e);
                                }
                            }
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                            return;
                        }
                        return;
                    } catch (Throwable e) {
                        ErrorGuard.handle(InstallPingTracker.class, e);
                        return;
                    }
                } else {
                    return;
                }
