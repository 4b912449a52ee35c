package com.applovin.impl;

import android.view.View;

import app.ui.recommend.TaskResultFragment;

/**
 * Lambda holder: a task picked by type.
 * Case 2: the result page starts for the first time: its cards slide up into place.
 */
public final class y8_2 implements Runnable {
    public final Object target;
    public final int type;

    public y8_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 2: {
                TaskResultFragment fragment = (TaskResultFragment) target;
                View cards = fragment.resultView;
                if (cards == null || fragment.getView() == null) {
                    return;
                }
                cards.setAlpha(0f);
                cards.setTranslationY(fragment.getView().getHeight() / 4f);
                cards.animate().alpha(1f).translationY(0f).setDuration(600L).start();
                return;
            }
        }
    }
}
