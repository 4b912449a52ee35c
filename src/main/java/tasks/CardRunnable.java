package tasks;

import android.app.Activity;
import android.content.Context;

import fancy.lib.common.taskresult.view.AdsCardView;

import richtext.LinkSpan;

/**
 * Lambda holder: a task picked by type.
 * Case 1: the task result's native ad card shows its loaded ad, unless its screen is closing.
 */
public final class CardRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public CardRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                AdsCardView cardView = (AdsCardView) target;
                Context context = cardView.context;
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                cardView.showAd(((LinkSpan) arg).url);
                return;
            }
        }
    }
}
