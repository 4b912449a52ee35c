/*
 * Settings screen for the secure browser, built from a ThinkList of four rows. Screenshot
 * permission and desktop mode by default are toggles; search engine and clear cookies are
 * clickable rows. Values are read from the secure_browser shared preferences each time
 * loadSettingItems runs, so calling it again rebuilds the list with current values. The two nested
 * dialogs are hosted by this activity: one lets the user pick a search engine, and the other
 * confirms clearing cookies.
 */
package fancy.lib.securebrowser.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import browsermanager.BrowserSettingsManager;
import handlers.ClearCookiesListener;
import handlers.SearchEngineChoiceListener;
import host.PresenterHost;
import presenter.BasePresenter2;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;
import app.ui.listeners.KeyCallbackClickListener;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import io.bidmachine.internal.utils.visibility.VisibilityActionAdapter;
import io.bidmachine.SettingsDialogAdapter;

import java.util.ArrayList;

public class WebBrowserSettingsActivity extends AppBaseActivity<BasePresenter2> implements PresenterHost {

    public static final int DEFAULT_INT = 0;

    /**
     * Shared by both toggle rows, ids 1 and 3.
     */
    public final VisibilityActionAdapter screenshotToggleListener = new VisibilityActionAdapter(this);
    /**
     * Click handler for the two value rows, ids 2 and 4.
     */
    public final SettingsDialogAdapter itemClickListener = new SettingsDialogAdapter(this, 6);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_settings);
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_browser_settings);
        titleBarConfigure.setBackListener(new KeyCallbackClickListener(this, 1));
        titleBarConfigure.apply();
        loadSettingItems();
    }

    public final void loadSettingItems() {
        ArrayList elements = new ArrayList<>();
        // Mode 0 is Context.MODE_PRIVATE; a missing preferences object leaves the toggle off.
        SharedPreferences preferences = getSharedPreferences("secure_browser", 0);
        boolean allowScreenshot = preferences != null && preferences.getBoolean("allow_screenshot", false);
        ThinkListItem thinkItemNotification = new ThinkListItem(this, 1,
                getString(R.string.text_browser_allow_screen_shot), allowScreenshot);
        thinkItemNotification.setToggleButtonClickListener(screenshotToggleListener);
        elements.add(thinkItemNotification);
        ThinkValueItem thinkItemAuthorize = new ThinkValueItem(this, 2, getString(R.string.search_engine));
        SharedPreferences searchPreferences = getSharedPreferences("secure_browser", 0);
        // Shows the stored engine name, or Google when none is stored; this is the same string
        // that resolveUrl in the URL editor switches on.
        thinkItemAuthorize.setValue(searchPreferences != null
                ? searchPreferences.getString("search_engine", "Google") : "Google");
        thinkItemAuthorize.setThinkItemClickListener(itemClickListener);
        elements.add(thinkItemAuthorize);
        String desktopModeTitle = getString(R.string.text_browser_desktop_mode_by_default);
        BrowserSettingsManager.getInstance();
        SharedPreferences desktopPreferences = getSharedPreferences("secure_browser", 0);
        // Defaults to off when the key is absent.
        boolean desktopModeByDefault = desktopPreferences != null
                && desktopPreferences.getBoolean("desktop_mode_by_default", false);
        ThinkListItem thinkItemNetworkActive = new ThinkListItem(this, 3, desktopModeTitle, desktopModeByDefault);
        thinkItemNetworkActive.setToggleButtonClickListener(screenshotToggleListener);
        elements.add(thinkItemNetworkActive);
        ThinkItem thinkItemClearCookies = new ThinkValueItem(this, 4, getString(R.string.clear_cookies));
        thinkItemClearCookies.setThinkItemClickListener(itemClickListener);
        elements.add(thinkItemClearCookies);
        // Rows appear in the order they were added: screenshot, search engine, desktop mode, clear
        // cookies.
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(elements);
        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(thinkItemAdapter);
    }

    public static class SearchEngineDialog extends ThinkDialogFragment.HostedDialogFragment<WebBrowserSettingsActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            // The dialog must be created with arguments; a current engine that matches no entry
            // leaves every option unchecked.
            String currentSearchEngine = args.getString("current_search_engine");
            // These names are also the values stored under search_engine and matched by
            // resolveUrl, so a change here must be made there too.
            final String[] engines = {"DuckDuckGo", "Google", "Microsoft Bing", "Yahoo", "Yandex"};
            ArrayList<ThinkDialogFragment.ChoiceItem> items = new ArrayList<>();
            for (int i = 0; i < engines.length; i++) {
                String engine = engines[i];
                ThinkDialogFragment.ChoiceItem option = new ThinkDialogFragment.ChoiceItem(engine);
                option.checked = engine.equals(currentSearchEngine);
                items.add(option);
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.search_engine);
            // The listener gets the same array the options were built from, in the same order.
            SearchEngineChoiceListener listener = new SearchEngineChoiceListener(this, engines);
            builder.choiceItems = items;
            builder.choiceListener = listener;
            return builder.create();
        }
    }

    public static class ClearCookiesDialog extends ThinkDialogFragment.HostedDialogFragment<WebBrowserSettingsActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.clear_cookies);
            builder.setMessage(R.string.dialog_msg_confirm_clear_cookies);
            // Cancel has no listener of its own.
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            builder.setPositiveButton(R.string.clear, new ClearCookiesListener(this), true);
            // The positive button is drawn in the main red color, so the custom color flag is set
            // together with the value.
            int color = ((WebBrowserSettingsActivity) getActivity()).getColor(R.color.main_red);
            builder.customPositiveColor = true;
            builder.positiveColor = color;
            return builder.create();
        }
    }
}
