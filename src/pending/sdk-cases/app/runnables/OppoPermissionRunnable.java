// Cases of app.runnables.OppoPermissionRunnable that serve only a ROM permission helper (app.permission.OppoPermissionUtil) that no app code has, left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Default case: OPPO auto-start settings and guide; no app file posts an action other than 0 and 1.

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import logging.Logger;
import app.permission.OppoPermissionUtil;
            default:
                OppoPermissionUtil oppoPermissionUtil = (OppoPermissionUtil) this.target;
                Activity activity = (Activity) this.arg;
                Logger logger = OppoPermissionUtil.LOG;
                if (oppoPermissionUtil.hasSafeCenter) {
                    // If the safe center cannot be opened, the failure is only logged and the
                    // guide below is still started.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.oppo.safe.permission.PermissionTopActivity");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        logger.d("OppoPermissionUtil open safe center failed", e);
                    }
                    Intent guideIntent = new Intent();
                    // The guide activity is named by class name inside this app's package. A
                    // missing activity ends up in the catch below.
                    guideIntent.setComponent(new ComponentName(activity.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                    // The flag and the "SayWhat" value are passed to the guide activity as they
                    // are.
                    guideIntent.addFlags(268435456);
                    guideIntent.putExtra("SayWhat", 49);
                    try {
                        activity.startActivity(guideIntent);
                        return;
                    } catch (Exception e) {
                        logger.d("OppoPermissionUtil perform AutoStartItem failed", e);
                        return;
                    }
                } else {
                    // Guide dialog 3 is shown only if the startup manager screen starts. A failure
                    // is logged and nothing else is shown.
                    Intent startupIntent = new Intent("android.intent.action.startup_manager");
                    try {
                        activity.startActivity(startupIntent);
                        CommonGuideDialogActivity.b4(3, activity);
                        return;
                    } catch (Exception e) {
                        logger.d("OppoPermissionUtil perform AutoStartItem failed", e);
                        return;
                    }
                }
