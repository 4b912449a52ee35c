package fancy.lib.photocompress.ui.activity;

import android.os.Bundle;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.MainActionClickListener;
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
        findViewById(R.id.iv_close).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.btn_start).setOnClickListener(new MainActionClickListener(this, 2));
    }
}
