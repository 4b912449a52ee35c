/*
 * Settings screen with two on/off switches for the browser, read from the "secure_browser"
 * preferences, where each switch starts off unless its key is set. Both switches share one
 * listener, and the item ids 1 and 2 tell it which switch was toggled.
 */
package fancy.lib.securebrowser.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.applock.listener.SecurityAnswerSaveListener;
import app.dispatch.BrowserSettingsHolder;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import host.PresenterHost;
import listitem.ThinkItemAdapter;
import presenter.BasePresenter2;

/**
 * Developer switches of the browser: web contents debugging (1) and background loading (2).
 */
public class WebBrowserDeveloperActivity extends AppBaseActivity<BasePresenter2> implements PresenterHost {
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_settings);
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_browser_developer);
        configure.setBackListener(new SecurityAnswerSaveListener(this, 1));
        configure.apply();
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode the browser base activity reads
        // its screenshot flag from.
        SharedPreferences preferences = getSharedPreferences("secure_browser", 0);
        // One listener for both rows; it must map item id 1 to "web_contents_debugging" and item
        // id 2 to "web_bg_mode".
        BrowserSettingsHolder listener = new BrowserSettingsHolder(this);
        ArrayList items = new ArrayList<>();
        ThinkListItem debugging = new ThinkListItem(this, 1, getString(R.string.web_contents_debugging),
                preferences.getBoolean("web_contents_debugging", false));
        debugging.setToggleButtonClickListener(listener);
        items.add(debugging);
        ThinkListItem background = new ThinkListItem(this, 2, getString(R.string.web_bg_mode),
                preferences.getBoolean("web_bg_mode", false));
        background.setToggleButtonClickListener(listener);
        items.add(background);
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }
}
