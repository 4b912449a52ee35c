/*
 * Handles clicks for three unrelated screens, choosing the behavior by the action code and casting
 * the stored target to match. Action 0 runs the game shortcut flow. It clears the shortcut prompt
 * preference, draws up to four game icons and a logo onto a background bitmap, asks the launcher
 * for a shortcut that reopens the game assistant, and dismisses the confirm dialog. Action 1
 * finishes a device status screen, and action 2 or any other code finishes a screenshot screen.
 */
package ui.gameassistant.listener;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import fancy.lib.common.utils.ShortcutUtil;
import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import fancy.lib.main.ui.activity.LandingActivity;
import fancy.lib.screenshotclean.ui.activity.ScreenshotMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import gameboost.GameBoostResources;

import gamelist.GameAppListModel;

import java.util.List;
import java.util.Random;

import utils.BitmapUtils;
import utils.CollectionUtils;

public final class MultiActionClickListener implements View.OnClickListener {

    private final int action;
    /**
     * The target must match the action: a ShortcutConfirmListener for 0, a DeviceStatusActivity
     * for 1 and a ScreenshotMainActivity otherwise, or the cast in onClick throws
     * ClassCastException.
     */
    private final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {   // 游戏助手创建游戏快捷方式
                GameAssistantMainActivity.ShortcutConfirmListener listener = ((GameAssistantMainActivity.ShortcutConfirmListener)this.target);
                GameAssistantMainActivity mainActivity = (GameAssistantMainActivity)listener.getActivity();

                // The preference is cleared before any drawing or shortcut request, so it stays
                // false even when no shortcut gets created.
                SharedPreferences sharedPref = mainActivity.getSharedPreferences("game_booster", 0);
                SharedPreferences.Editor editor = sharedPref == null ? null : sharedPref.edit();
                if (editor != null) {
                    editor.putBoolean("should_create_game_shortcut", false);
                    editor.apply();
                }

                GameAssistantMainActivity.LOG.info("==> onConfirmCreateGameShortcut");
                GameBoostResources gameBoostResources = GameBoostResources.getInstance(mainActivity);
                GameAppListModel gameListAdapter = mainActivity.gameListAdapter;
                List<GameApp> games;
                // Only the first four games fill the four icon slots, so with five games the fifth
                // is left out, and a shorter list is used whole.
                if (gameListAdapter.games == null) {
                    games = null;
                } else if (gameListAdapter.games.size() >= 4) {
                    games = gameListAdapter.games.subList(0, 4);
                } else {
                    games = gameListAdapter.games;
                }

                // Draw up to four game icons on the background and the logo at the bottom right
                Resources res = gameBoostResources.context.getResources();
                // The decoded resource is copied into a mutable ARGB_8888 bitmap because a Canvas
                // can only draw into a mutable bitmap.
                Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.bg_gameboost_shortcut)
                        .copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setFilterBitmap(true);
                    paint.setDither(true);
                    Canvas canvas = new Canvas(bitmap);
                    // With no games the bitmap is dropped, so no shortcut is requested, yet the
                    // dialog below is still dismissed.
                    if (!CollectionUtils.isEmpty(games)) {
                        Bitmap firstIcon;
                        // Each icon is scaled into one quarter of the background with a margin of
                        // one sixteenth of the side; on a 192 px square this first one spans (12,
                        // 12) to (84, 84).
                        if (games.size() >= 1 && (firstIcon = BitmapUtils.drawableToBitmap(gameBoostResources.getAppIcon(games.get(0).packageName))) != null) {
                            canvas.drawBitmap(firstIcon, new Rect(0, 0, firstIcon.getWidth(), firstIcon.getHeight()),
                                    new Rect((int) (width * 0.0625), (int) (height * 0.0625),
                                    (int) (width * 0.4375), (int) (height * 0.4375)), paint);
                        }
                        Bitmap secondIcon;
                        if (games.size() >= 2 && (secondIcon = BitmapUtils.drawableToBitmap(gameBoostResources.getAppIcon(games.get(1).packageName))) != null) {
                            // This is the top-right slot: on a 192 px square, x runs from 108 to
                            // 180 and y from 12 to 84.
                            canvas.drawBitmap(secondIcon, new Rect(0, 0, secondIcon.getWidth(), secondIcon.getHeight()),
                                    new Rect((int) (width * 0.5625), (int) (height * 0.0625),
                                    (int) (width * 0.9375), (int) (height * 0.4375)), paint);
                        }
                        // The bottom row mirrors the top one and starts at 0.5625 of the height,
                        // so y runs from 108 to 180 on a 192 px square.
                        if (games.size() >= 3) {
                            Bitmap thirdIcon = BitmapUtils.drawableToBitmap(gameBoostResources.getAppIcon(games.get(2).packageName));
                            // A game whose icon cannot be turned into a bitmap leaves its slot
                            // empty, and the other slots keep their positions.
                            if (thirdIcon != null) {
                                canvas.drawBitmap(thirdIcon, new Rect(0, 0, thirdIcon.getWidth(), thirdIcon.getHeight()),
                                        new Rect((int) (width * 0.0625), (int) (height * 0.5625),
                                        (int) (width * 0.4375), (int) (height * 0.9375)), paint);
                            }
                        }
                        if (games.size() >= 4) {
                            Bitmap fourthIcon = BitmapUtils.drawableToBitmap(gameBoostResources.getAppIcon(games.get(3).packageName));
                            if (fourthIcon != null) {
                                canvas.drawBitmap(fourthIcon, new Rect(0, 0, fourthIcon.getWidth(), fourthIcon.getHeight()),
                                        new Rect((int) (width * 0.5625), (int) (height * 0.5625),
                                        (int) (width * 0.9375), (int) (height * 0.9375)), paint);
                            }
                        }
                        Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.fg_game_assistant_shortcut_logo);
                        // The logo covers the bottom-right corner from 0.75 of each side to the
                        // edge, so 144 to 192 on a 192 px square. It is drawn last, so it overlaps
                        // the fourth icon.
                        canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                                new Rect((int) (width * 0.75), (int) (height * 0.75), width, height), paint);
                    } else {
                        bitmap = null;
                    }
                }

                if (bitmap != null) {
                    String shortcutLabel = mainActivity.getString(R.string.title_shortcut_games);
                    // API 26 and up uses the shortcut request path, and only when the launcher
                    // supports pinned shortcuts; older versions send the launcher install broadcast.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // When the launcher cannot pin shortcuts, nothing is requested and the
                        // flow goes straight on to dismissing the dialog.
                        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mainActivity)) {
                            Intent[] shortcutIntents = new Intent[1];
                            // The shortcut opens the landing activity with the jump_feature
                            // action, with extras that name the game assistant as the target
                            // feature and Shortcut as the source.
                            Intent shortcutIntent = new Intent(mainActivity, LandingActivity.class);
                            shortcutIntents[0] = shortcutIntent;
                            shortcutIntent.setAction("jump_feature");
                            shortcutIntent.putExtra("from_ui", "Shortcut");
                            shortcutIntent.putExtra("to_feature", "game_assistant");

                            // The id is fixed, so repeated requests all refer to the same shortcut
                            // id.
                            ShortcutInfoCompat.Builder shortcutInfo = new ShortcutInfoCompat.Builder(mainActivity, "shortcut://game_assistant");
                            shortcutInfo.setIcon(IconCompat.createWithBitmap(bitmap));
                            shortcutInfo.setShortLabel(shortcutLabel);
                            shortcutInfo.setIntents(shortcutIntents);
                            // An empty label throws IllegalArgumentException here, before any
                            // request reaches the launcher.
                            if (TextUtils.isEmpty(shortcutLabel)) {
                                throw new IllegalArgumentException("Shortcut must have a non-empty label");
                            }
                            Intent[] infoIntents = shortcutIntents;
                            if (infoIntents == null || infoIntents.length == 0) {
                                throw new IllegalArgumentException("Shortcut must have an intent");
                            }
                            // The launcher reports the result by firing this broadcast to the
                            // app's shortcut receiver, and the random request code makes it
                            // unlikely that this pending intent matches an earlier one.
                            Intent callbackIntent = new Intent(mainActivity, ShortcutUtil.ShortcutReceiver.class);
                            Random rand = new Random();
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(mainActivity, rand.nextInt(), callbackIntent, 201326592);
                            ShortcutManagerCompat.requestPinShortcut(mainActivity, shortcutInfo.build(), pendingIntent.getIntentSender());
                        }
                    } else {
                        // The bitmap travels as the icon extra, and a landing intent built the
                        // same way as in the pinned path is the shortcut's target.
                        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                        intent.putExtra("duplicate", true);
                        intent.putExtra("android.intent.extra.shortcut.NAME", shortcutLabel);
                        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                        Intent jumpIntent = new Intent(mainActivity, LandingActivity.class);
                        jumpIntent.setAction("jump_feature");
                        jumpIntent.putExtra("from_ui", "Shortcut");
                        jumpIntent.putExtra("to_feature", "game_assistant");
                        intent.putExtra("android.intent.extra.shortcut.INTENT", jumpIntent);
                        mainActivity.sendBroadcast(intent);
                    }
                }
                // This runs in every branch above that does not throw, including when no bitmap
                // was made or pinning is unsupported, so the dialog closes after the click.
                listener.dismissSafely(listener.getActivity());
                break;
            }
            case 1:
                DeviceStatusActivity statusActivity = (DeviceStatusActivity) this.target;
                statusActivity.finish();
                break;

            case 2:
            default: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) this.target;
                String src = ScreenshotMainActivity.DEFAULT_SOURCE;
                activity.finish();
            }
        }
    }
}
