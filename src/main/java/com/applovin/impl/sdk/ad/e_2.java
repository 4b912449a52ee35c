package com.applovin.impl.sdk.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import fancy.lib.gameassistant.model.GameApp;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.List;

import tasks.LoadGameIconsTask;

/**
 * Callback of a loaded-icons task; kind picks its use. Kind 4: a game (the target) failed to open
 * from the boost screen, so the user is told, with the game's icon, and the screen closes once the
 * notice goes.
 */
public final class e_2 implements LoadGameIconsTask.Callback {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onIconsLoaded(Activity activity, List<Drawable> icons) {
        if (kind != 4) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        GameApp game = (GameApp) target;
        new AlertDialog.Builder(activity)
                .setIcon(icons.get(0))
                .setTitle(game.label)
                .setMessage(R.string.text_fail_to_open_game)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> activity.finish())
                .show();
    }
}
