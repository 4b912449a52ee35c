/*
 * Handles clicks for three kinds of presentable activities, picking the behavior by the action
 * type and casting the stored activity to match. Type 0 may finish the game assistant main screen,
 * type 1 asks a widget screen to pin a widget, and any other type finishes the ads debug screen.
 */
package ui.gameassistant.listener;

import android.view.View;

import com.ironsource.gj_2;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.ads.AdsDebugActivity;
import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;

public final class PresentableActivityClickListener implements View.OnClickListener {
    private final int actionType;
    private final PresentableBaseActivity activity;

    public PresentableActivityClickListener(PresentableBaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                GameAssistantMainActivity mainActivity = (GameAssistantMainActivity)this.activity;
                // The screen finishes only when shouldFinishOrNot returns true; otherwise the
                // click does nothing.
                if (mainActivity.shouldFinishOrNot()) {
                    mainActivity.finish();
                }
                break;
            }
            case 1: {
                WidgetFunctionActivity widgetActivity = (WidgetFunctionActivity)this.activity;
                widgetActivity.requestPinWidget(new gj_2(widgetActivity, 2));
                break;
            }
            default: {
                ((AdsDebugActivity)this.activity).finish();
                break;
            }
        }
    }
}
