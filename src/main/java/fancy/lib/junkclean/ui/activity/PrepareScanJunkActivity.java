package fancy.lib.junkclean.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.ActivityFinishClickListener2;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancysecurity.clean.battery.phonemaster.R;
import logging.Logger;
import presenter.BasePresenter2;

/**
 * Entry of the junk clean (home button, device status, exit reminder): makes sure the app may read
 * and delete files, then hands over to the junk scan.
 */
public class PrepareScanJunkActivity extends BaseScanActivity<BasePresenter2> {
    public static final Logger logger = Logger.create(PrepareScanJunkActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_scan_junk);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_junk_clean);
        configure.setBackClickListener(new ActivityFinishClickListener2(this, 2));
        configure.apply();
    }

    @Override
    public void onStorageAccessGranted() {
        logger.debug("Storage access ready, start junk scan");
        startActivity(new Intent(this, ScanJunkActivity.class));
        finish();
    }
}
