/*
 * Shows a guide screen with transparent status and navigation bars and a message that has the app
 * name filled in; a "got it" button gets a click listener, and a custom back-press callback is
 * registered.
 */
package fancy.lib.main.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.applock.listener.FinishActivityClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import presenter.BasePresenter2;

public class SamsungNeverSleepGuideActivity
        extends AppBaseActivity<BasePresenter2>
{

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_samsung_never_sleep_guide);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        // The app name is put into the format argument of the guide message.
        String string = getResources().getString(R.string.dialog_msg_samsung_never_sleep_guide, new Object[]{getResources().getString(R.string.app_name)});
        ((TextView) findViewById(R.id.tv_guide_desc)).setText(string);
        ((Button) findViewById(R.id.btn_got_it)).setOnClickListener(new FinishActivityClickListener(this, 1));
        // The callback is tied to this activity's lifecycle and starts enabled, so it handles back
        // presses while the screen is active.
        getOnBackPressedDispatcher().addCallback(this, new SamsungNeverSleepGuideBackPressedCallback(true));
    }
}
