package fancy.lib.photocompress.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;

/**
 * First screen of photo compress: tells what it does; start opens the photo picker in its place.
 */
public class PhotoCompressWelcomeActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_welcome);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.btn_start).setOnClickListener(v -> {
            startActivity(new Intent(this, PhotoCompressSelectActivity.class));
            finish();
        });
    }
}
