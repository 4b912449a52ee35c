package com.welvelix.common.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.listener.FinishActivityClickListener;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The framework's web page screen: the page of the intent's data under a title bar whose back
 * button closes it. Nothing in this tree starts it.
 */
public class WebViewActivity extends PresentableBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setBackClickListener(new FinishActivityClickListener(this, 1));
        configure.apply();
        if (getIntent().getDataString() != null) {
            ((WebView) findViewById(R.id.wv_main)).loadUrl(getIntent().getDataString());
        }
    }
}
