/*
 * The agreement screen for the antivirus engine. It fills the agreement text with the app name,
 * wires the close, checkbox, acknowledgement and continue clicks, and swallows the back key. The
 * checkbox and the acknowledgement text share one listener instance, so a tap on either goes
 * through the same handler.
 */
package fancy.lib.antivirus.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.applock.listener.DialogOrFinishClickListener;
import app.applock.listener.MultiActionClickListener2;

import antiviruslisteners.AgreementClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.common.ui.view.ImageCheckBox;

import fancysecurity.clean.battery.phonemaster.R;

import presenter.BasePresenter2;

import utils.BitmapUtils;

public class AntivirusAgreementActivity extends AppBaseActivity<BasePresenter2>
{
    public static final int initState = 0;

    public final AgreementClickListener clickListener = new AgreementClickListener(this);
    public ImageCheckBox checkBox;

    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_agreement);

        TextView aragainEngine = findViewById(R.id.tv_agreement);
        // The app name fills both format arguments of the agreement string.
        aragainEngine.setText(getString(R.string.trustlook_agreement, getString(io.bidmachine.R.string.app_name),
            getString(io.bidmachine.R.string.app_name)));
        Button buttonClose = findViewById(R.id.btn_close);
        buttonClose.setOnClickListener(new DialogOrFinishClickListener(this, 1));
        checkBox = findViewById(R.id.v_check_box);
        checkBox.setOnClickListener(clickListener);
        TextView textAcko = findViewById(R.id.tv_acknowledge);
        textAcko.setOnClickListener(clickListener);
        // The box starts checked, and this is set after its click listener is attached.
        checkBox.setChecked(true);

        continueButton = findViewById(R.id.btn_continue);

        continueButton.setOnClickListener(new MultiActionClickListener2(this, 2));
        BitmapUtils.applyWindowStyle(getWindow(), true);


        // Registered with this activity as lifecycle owner. Because the callback is enabled and
        // consumes the press, the back key does not finish this screen; leaving goes through the
        // buttons' listeners.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true));
    }

    /**
     * An always-enabled callback that replaces the default back behaviour of finishing the
     * activity.
     */
    private static class BackPressedCallback extends OnBackPressedCallback
    {
        BackPressedCallback(boolean enabled)
        {
            super(enabled);
        }

        @Override
        public void handleOnBackPressed()
        {
            // 接收返回键，什么都不做, 不 finished
        }
    }
}
