package com.welvelix.common.permissionguide.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welvelix.common.activity.ThinkActivity;

import app.cleanui.FinishOrGuideClickListener;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * A small guide window over a settings page: the step to take there (extra "message"), closed with
 * its button.
 */
public class CommonAnimGuideEnableDialogActivity extends ThinkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_anim_guide_enable_dialog);
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            ((TextView) findViewById(R.id.tv_message)).setText(message);
        }
        findViewById(R.id.btn_got_it).setOnClickListener(new FinishOrGuideClickListener(this, 1));
    }
}
