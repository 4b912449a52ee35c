/*
 * Gate in front of the antivirus. Until the agreement flag is set, it forwards to the agreement
 * screen and closes. Otherwise it shows a waiting screen and builds the engine instance on a
 * shared background pool. It then moves to the engine-ready screen on the main thread.
 */
package fancy.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import antivirusengine.AntivirusEngine;

import com.welvelix.common.ui.view.TitleBar;

import common.BackgroundExecutors;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import presenter.BasePresenter2;

/**
 * Entry of the antivirus: the agreement until it is accepted, else a short wait while the engine
 * reads its pattern list, then the engine-ready screen.
 */
public class PrepareScanVirusActivity extends AppBaseActivity<BasePresenter2> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // Finishing before setContentView keeps this screen out of the back stack, so going back
        // from the agreement does not land here.
        if (!preferences.getBoolean("antivirus_agreement_agreed", false)) {
            startActivity(new Intent(this, AntivirusAgreementActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_prepare_scan_virus);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackButtonClickListener(v -> finish());
        configure.apply();

        // The engine is handed the application context rather than this activity.
        final Context appContext = getApplicationContext();
        BackgroundExecutors.commonPool.execute(() -> {
            AntivirusEngine.getInstance(appContext);
            runOnUiThread(() -> {
                // Skipped if the user left while the engine loaded, so closing the wait screen
                // does not open the ready screen later.
                if (!isFinishing()) {
                    startActivity(new Intent(this, AntivirusEngineReadyActivity.class));
                    finish();
                }
            });
        });
    }
}
