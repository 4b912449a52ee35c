package fancy.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.KeyCallbackClickListener;
import app.ui.listeners.SideMessageClickListener;
import app.ui.listeners.SwitchClickListener;

import appinfo.AppItem;

import com.bumptech.glide.Glide;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import presenter.BasePresenter2;

import utils.BitmapUtils;

/**
 * Realtime protection's alert over any screen: a newly installed app that the pattern list names,
 * with uninstall, ignore and close.
 */
public class RealtimeVirusDetectedActivity extends AppBaseActivity<BasePresenter2> {
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_THREAT_NAME = "threat_name";

    public AppItem detectedApp;

    public static void start(Context context, String packageName, String threatName) {
        Intent intent = new Intent(context, RealtimeVirusDetectedActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_THREAT_NAME, threatName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_realtime_virus_detected);
        detectedApp = new AppItem(packageName);
        detectedApp.setPackageInfo(BitmapUtils.getPackageInfo(this, packageName));

        ImageView iconView = findViewById(R.id.iv_app_icon);
        Glide.with(this).load(detectedApp).into(iconView);
        ((TextView) findViewById(R.id.tv_app_name)).setText(detectedApp.appName);
        ((TextView) findViewById(R.id.tv_threat_name)).setText(getString(R.string.desc_realtime_virus_detected,
                getIntent().getStringExtra(EXTRA_THREAT_NAME)));
        findViewById(R.id.btn_close).setOnClickListener(new KeyCallbackClickListener(this, 2));
        findViewById(R.id.btn_uninstall).setOnClickListener(new SideMessageClickListener(this, 1));
        findViewById(R.id.btn_ignore).setOnClickListener(new SwitchClickListener(this, 2));
    }
}
