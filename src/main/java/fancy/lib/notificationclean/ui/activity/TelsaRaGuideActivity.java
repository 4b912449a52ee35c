/*
 * On creation it records in the "notification_clean" preferences that the guide was opened, wires
 * the start and close buttons, and fades the title in over 400 ms with a GuideStepOneListener
 * attached. Each showStep call fades one step view in and attaches the listener for what comes
 * next: step 1 gets a GuideStepTwoListener, step 2 a GuideStepThreeListener, and any other step a
 * GuideViewRevealListener. showStep indexes stepViews, so onCreate must have filled that array
 * before any step is shown.
 */
package fancy.lib.notificationclean.ui.activity;

import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.listeners2.SimpleClickListener;
import app.listeners2.SubscriptionClickListener;
import app.telsara.listener.GuideStepOneListener;
import app.telsara.listener.GuideStepThreeListener;
import app.telsara.listener.GuideStepTwoListener;
import app.telsara.listener.GuideViewRevealListener;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import presenter.BasePresenter2;

/**
 * The notification cleaner's first-use guide: its three steps show one after another, then the
 * stars. It is shown once; "start" goes on to the cleaner.
 */
public class TelsaRaGuideActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger LOG = new Logger("TelsaRaGuideActivity");

    public View[] stepViews;
    public View guideView;

    /** Shows step 1, 2 or 3; when it is in, the next step (or after 3 the stars) follows. */
    public static void showStep(TelsaRaGuideActivity activity, int step) {
        // Animation listeners can fire after the activity starts closing; returning here ends the
        // chain without touching views of a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LOG.debug("showStep " + step);
        AnimatorListenerAdapter next;
        if (step == 1) {
            next = new GuideStepTwoListener(activity);
        } else if (step == 2) {
            next = new GuideStepThreeListener(activity);
        } else {
            next = new GuideViewRevealListener(activity);
        }
        // Steps are 1-based, so step must be 1, 2 or 3 to index the three-element array.
        View stepView = activity.stepViews[step - 1];
        // Alpha is set to 0 before the view becomes visible, so it does not flash at full opacity
        // before the fade begins.
        stepView.setAlpha(0f);
        stepView.setVisibility(View.VISIBLE);
        stepView.animate().alpha(1f).setDuration(400).setListener(next).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guide);
        SharedPreferences prefs = getSharedPreferences("notification_clean", MODE_PRIVATE);
        // The flag is written as soon as the guide opens, before any step plays, so closing early
        // still counts.
        prefs.edit().putBoolean("notification_clean_show_guide", true).apply();

        // The array order matches the step numbers, which showStep relies on.
        stepViews = new View[]{findViewById(R.id.v_step_1), findViewById(R.id.v_step_2), findViewById(R.id.v_step_3)};
        guideView = findViewById(R.id.v_guide);
        findViewById(R.id.btn_start).setOnClickListener(new SimpleClickListener(this, 2));
        findViewById(R.id.iv_close).setOnClickListener(new SubscriptionClickListener(this, 1));

        View title = findViewById(R.id.tv_title);
        title.setAlpha(0f);
        title.animate().alpha(1f).setDuration(400).setListener(new GuideStepOneListener(this)).start();
    }
}
