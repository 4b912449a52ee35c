/*
 * Scans WhatsApp's media for junk, shows the total junk size and a row per media category, and
 * cleans the junk on request. onStorageAccessGranted starts the presenter's scan, and the
 * presenter answers with showScanResult, which keeps the result and rebuilds the category rows.
 * The clean button hands that kept result back to the presenter. showCleanResult then shows the
 * freed size and empties the result's junk items. The category rows and the media and recycle bin
 * buttons only open other screens.
 */
package fancy.lib.whatsappcleaner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.WidgetGuideClickListener;
import cleanercontract.MainContract;
import cleanercontract.MainView;
import cleanerresults.MessageGroup;
import cleanerresults.ScanResult;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancy.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import logging.Logger;
import mvp.PresenterBinding;
import utils.SizeFormatter;

/**
 * The messenger cleaner: the junk of WhatsApp's media folders (cleaned at once) and its media by
 * category, which open the media screen; the recycle bin keeps what that screen deletes.
 */
@PresenterBinding(WhatsAppCleanerMainPresenter.class)
public class WhatsAppCleanerMainActivity extends BaseScanActivity<MainContract> implements MainView {
    public static final Logger logger = Logger.create(WhatsAppCleanerMainActivity.class);
    /**
     * Set only by showScanResult; the clean button passes it to the presenter, and that button
     * stays disabled until a result has arrived.
     */
    public ScanResult scanResult;
    public TextView junkSizeView;
    public Button cleanButton;
    public LinearLayout categoriesView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_whatsapp_cleaner);
        configure.setBackClickListener(new WidgetGuideClickListener(this, 1));
        configure.apply();
        junkSizeView = findViewById(R.id.tv_junk_size);
        cleanButton = findViewById(R.id.btn_clean);
        // Disabled until a scan result with junk items arrives, so scanResult is set by the time
        // it can be clicked.
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(v -> {
            // Disabled at the click so a second tap cannot clean twice; showCleanResult does not
            // enable it again.
            cleanButton.setEnabled(false);
            presenterDelegate.getPresenter().onScanResult(scanResult);
        });
        categoriesView = findViewById(R.id.ll_categories);
        findViewById(R.id.btn_media).setOnClickListener(v -> startActivity(new Intent(this, WhatsAppCleanerJunkMessageActivity.class)));
        findViewById(R.id.btn_recycle_bin).setOnClickListener(v -> startActivity(new Intent(this, FileRecycleBinActivity.class)));
    }

    @Override
    public void onStorageAccessGranted() {
        presenterDelegate.getPresenter().startScan();
    }

    @Override
    public void showScanResult(ScanResult result) {
        scanResult = result;
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        junkSizeView.setText(SizeFormatter.formatSize(result.getJunkSize()));
        // Enabled only when there are junk items; the category rows are built either way.
        cleanButton.setEnabled(!result.items.isEmpty());
        categoriesView.removeAllViews();
        // Indexed by group.category, so each category value must be a valid position in this
        // array.
        String[] names = getResources().getStringArray(R.array.whatsapp_categories);
        for (MessageGroup group : result.groups) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.list_item_whatsapp_category, categoriesView, false);
            row.setText(getString(R.string.whatsapp_category_summary, names[group.category], group.files.size(),
                    SizeFormatter.formatSize(group.getSize())));
            // Every row opens the same media screen; the intent carries nothing about the tapped
            // category.
            row.setOnClickListener(v -> startActivity(new Intent(this, WhatsAppCleanerJunkMessageActivity.class)));
            categoriesView.addView(row);
        }
    }

    @Override
    public void showCleanResult(long freedSize) {
        Toast.makeText(this, getString(R.string.toast_junk_cleaned, SizeFormatter.formatSize(freedSize)), Toast.LENGTH_SHORT).show();
        // Emptied so the held result matches what was cleaned, and the size text is set to zero
        // directly rather than recomputed from the result.
        scanResult.items.clear();
        junkSizeView.setText(SizeFormatter.formatSize(0));
    }
}
