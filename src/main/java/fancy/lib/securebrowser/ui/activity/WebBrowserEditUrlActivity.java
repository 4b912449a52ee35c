/*
 * Full-screen URL editor that opens and closes without transition animations, prefilled with the
 * url extra and fully selected. Each text change asks the presenter for suggestions. The presenter
 * answers through the HistoryView callbacks, which fill the history list, the highlight keyword
 * and the clipboard shortcut. Tapping a history entry or the clipboard text asks the presenter to
 * navigate, and showUrlOpened returns the chosen url to the caller as the activity result.
 * resolveUrl turns typed text into either a URL or a search query for the engine stored in the
 * secure_browser preferences.
 */
package fancy.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.n9_2;

import adapters.HistoryAdapter;
import mvp.PresenterBinding;
import browsermodel.HistoryItem;
import app.browser.view.BrowserNavigationView;
import app.browser.view.HistoryView;
import handlers.UrlEditorActionListener;
import host.PresenterHost;
import app.listeners2.ActivityClickListener;
import urls.UrlUtils;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

@PresenterBinding(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends WebBrowserBaseActivity<BrowserNavigationView> implements HistoryView,
        PresenterHost {

    public static final int NO_ANIM = 0;
    public final UrlEditorActionListener editorActionListener = new UrlEditorActionListener(this);
    /**
     * Runs the suggestion query after every edit with the whole current text, not just the changed
     * range, which is why the other two callbacks are left empty.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable editable) {
            presenterDelegate.getPresenter().queryUrlSuggestions(urlEditText.getText().toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };
    public EditText urlEditText;
    public HistoryAdapter historyAdapter;
    public final HistoryAdapter.Listener historyClickListener = new HistoryAdapter.Listener() {
        @Override
        public void onHistoryClicked(HistoryItem item) {
            presenterDelegate.getPresenter().navigateTo(item.url);
        }

        @Override
        public void onHistoryDeleteClicked(HistoryItem item) {
            // The delete request carries the current text along with the history id.
            presenterDelegate.getPresenter().deleteHistory(item.id, urlEditText.getText().toString());
        }
    };
    public TextView clipboardUrlView;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(NO_ANIM, NO_ANIM);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Posted to the field's message queue, so n9_2 runs after the start-up work already queued
        // on the UI thread.
        urlEditText.post(new n9_2(this, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the opening uses no animation, matching finish.
        overridePendingTransition(NO_ANIM, NO_ANIM);
        super.onCreate(savedInstanceState);
        // The base class may already be finishing the activity during its onCreate; in that case
        // no layout is set up.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_web_browser_edit_url);

        urlEditText = findViewById(R.id.et_url);
        urlEditText.setOnEditorActionListener(editorActionListener);
        urlEditText.addTextChangedListener(textWatcher);
        findViewById(R.id.ib_clear).setOnClickListener(new ActivityClickListener(this, 1));
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setHasFixedSize(true);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(historyClickListener);
        rvHistory.setAdapter(historyAdapter);
        clipboardUrlView = findViewById(R.id.tv_clipboard_url);
        clipboardUrlView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                presenterDelegate.getPresenter().navigateTo(clipboardUrlView.getText().toString());
            }
        });

        String intentUrl = getIntent().getStringExtra("url");
        // The text watcher is registered above, so this setText already triggers a suggestion
        // query for the incoming url; a missing extra leaves the field empty.
        urlEditText.setText(intentUrl);
        urlEditText.requestFocus();
        // Selecting everything lets the first keystroke replace the prefilled url.
        urlEditText.selectAll();
    }

    @Override
    public final void onDestroy() {
        HistoryAdapter adapter = historyAdapter;
        if (adapter != null) {
            // Clears the highlight keyword and the item list, notifying the adapter after each
            // change, so the list no longer holds the last results once the activity is gone.
            if (!Objects.equals(adapter.keyword, null)) {
                adapter.keyword = null;
                adapter.notifyDataSetChanged();
            }
            adapter.historyItems = null;
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showClipboardUrl(String url) {
        clipboardUrlView.setText(url);
        // A null url hides the clipboard shortcut; any other value, even an empty one, shows it.
        clipboardUrlView.setVisibility(url == null ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    @Override
    public final void showUrlOpened(String url) {
        // The browser reads the url from the result and opens it in the current tab.
        setResult(RESULT_OK, new android.content.Intent().putExtra("url", url));
        finish();
    }

    @Override
    public final void showTitle(String title) {
        HistoryAdapter adapter = historyAdapter;
        // Only a changed keyword triggers a redraw, so repeated calls with the same title do no
        // work.
        if (adapter != null && !Objects.equals(adapter.keyword, title)) {
            adapter.keyword = title;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showHistory(List<HistoryItem> history) {
        HistoryAdapter adapter = historyAdapter;
        if (adapter != null) {
            adapter.historyItems = history;
            adapter.notifyDataSetChanged();
        }
    }

    public static String resolveUrl(Context context, String raw) {
        if (raw != null) raw = raw.trim();
        if (UrlUtils.isUrl(raw)) {
            if (!raw.contains("://")) {
                return "http://" + raw;
            }
            return raw;
        }
        final SharedPreferences preferences = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        String engine = "Google";
        if (preferences != null) {
            engine = preferences.getString("search_engine", engine);
        }
        String urlHeader;
        // These names must match the ones saved by the settings screen's search engine dialog; an
        // unknown or missing name falls back to the Google prefix.
        switch (engine) {
            case "Yahoo":
                urlHeader = "https://search.yahoo.com/search?p=";
                break;
            case "Microsoft Bing":
                urlHeader = "https://www.bing.com/search?q=";
                break;
            case "DuckDuckGo":
                urlHeader = "https://duckduckgo.com/?q=";
                break;
            case "Yandex":
                urlHeader = "https://yandex.com/search/?text=";
                break;
            case "Google":
            default:
                urlHeader = "https://www.google.com/search?q=";
                break;
        }
        String encodedRaw;
        try {
            // A null raw that reaches this point gives the bare prefix with an empty query; null
            // is returned only if the UTF-8 encoding throws.
            encodedRaw = raw != null ? URLEncoder.encode(raw, "UTF-8") : "";
            return urlHeader + encodedRaw;
        } catch (UnsupportedEncodingException e) {
            // ignore
        }

        return null;
    }
}
