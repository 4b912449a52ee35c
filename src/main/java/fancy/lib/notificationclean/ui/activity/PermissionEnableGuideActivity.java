/*
 * Shows a guide screen that explains how to turn on a permission, filling its text with the app's
 * name. The screen fades in when it opens and closes with no exit animation. Its primary button
 * and back presses go to handlers created here.
 */
package fancy.lib.notificationclean.ui.activity;

import android.os.Bundle;

import com.applovin.impl.adview.q_2;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.notificationclean.ui.view.PermissionEnableGuideView;

import fancysecurity.clean.battery.phonemaster.R;

import presenter.BasePresenter2;

public class PermissionEnableGuideActivity extends AppBaseActivity<BasePresenter2> {

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish() so that the zero animations replace the default close
        // transition and the guide disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gives a fade-in on entry and no exit animation for the screen underneath, so the guide
        // looks like a dialog over it.
        overridePendingTransition(R.anim.guide_dialog_fade_in, 0);

        setContentView(R.layout.activity_permission_enable_guide);

        PermissionEnableGuideView guideView = findViewById(R.id.v_guide_enable_permission);
        String desc = getString(R.string.desc_tutorial_open, getString(R.string.app_name));
        guideView.setText(desc);
        guideView.setOnPrimaryButtonClicked(new q_2(this, 1));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));
    }
}
