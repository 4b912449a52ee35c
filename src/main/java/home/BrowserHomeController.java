/*
 * Runs the home page search box. It fills a drop-down with up to ten visited urls that contain the
 * typed text, and opens the typed address or search in the current tab. Each text change starts a
 * query of the "browser_history" table on a background executor. The rows are then posted to the
 * UI thread, where the adapter is refilled. A MultiTaskRunnable of kind 2 is posted next, after
 * layout, to react to the popup state. handleClick, reached from the go button or the keyboard's
 * go or Enter, resolves the text, clears the box and loads the url.
 */
package home;

import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import browser.BrowserFragment;
import browser.listener.BottomBarClickListener;
import browser.listener.MultiTaskRunnable;
import browsermanager.UrlManager;
import common.BackgroundExecutors;
import fancy.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

/**
 * The search box of the browser's home page: it suggests visited urls while typing, and its go
 * button (or the keyboard's go key) opens the address or searches the words in the tab. While the
 * suggestions are shown the shortcuts below are hidden.
 */
public final class BrowserHomeController {
    public final BrowserFragment fragment;
    public final AutoCompleteTextView urlInput;
    public final View shortcutsView;
    public boolean popupShowing;
    /**
     * Backs the drop-down; only the UI thread changes it, in the posted runnable of
     * querySuggestions.
     */
    private final ArrayAdapter<String> suggestions;

    public BrowserHomeController(BrowserFragment fragment, AutoCompleteTextView urlInput, View goButton,
                                 View shortcutsView) {
        this.fragment = fragment;
        this.urlInput = urlInput;
        this.shortcutsView = shortcutsView;
        // The data is replaced wholesale after each query, so it starts as an empty list.
        suggestions = new ArrayAdapter<String>(urlInput.getContext(), android.R.layout.simple_dropdown_item_1line,
                new ArrayList<String>()) {
            // The query already matched the text anywhere in the url, so every row it found is shown.
            @Override
            public Filter getFilter() {
                return new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        // No filtering is done here; the SQL LIKE already chose the rows.
                        return new FilterResults();
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        // Reports the adapter's current size so AutoCompleteTextView keeps showing
                        // every loaded row instead of treating the list as filtered to nothing.
                        results.count = getCount();
                    }
                };
            }
        };
        urlInput.setAdapter(suggestions);
        // Suggestions start after the first typed character.
        urlInput.setThreshold(1);
        goButton.setOnClickListener(new BottomBarClickListener(this, 1));
        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Enter is accepted on either key event, not only key-down.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handleClick();
                    return true;
                }
                return false;
            }
        });
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                querySuggestions(s.toString());
            }
        });
    }

    /** Opens what was typed in the tab. */
    public void handleClick() {
        String text = urlInput.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        String url = WebBrowserEditUrlActivity.resolveUrl(urlInput.getContext(), text);
        // Clearing the text also fires afterTextChanged, which queries again with the empty
        // string.
        urlInput.setText(null);
        // The popup is closed by hand because the new empty query can refill the adapter.
        urlInput.dismissDropDown();
        if (url != null) {
            fragment.loadUrl(url);
        }
    }

    public void onPopupShowingChanged(boolean showing) {
        // INVISIBLE keeps the shortcuts' space, so the layout does not shift while the popup is
        // open.
        shortcutsView.setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
    }

    private void querySuggestions(final String text) {
        // The application context outlives the view, so the background query does not hold the
        // screen.
        final Context context = urlInput.getContext().getApplicationContext();
        BackgroundExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> urls = new ArrayList<>();
                // Reads the newest ten matches by last_visit_time_utc. For "news" the pattern is
                // "%news%", which matches the text anywhere in the url.
                try (Cursor cursor = UrlManager.getInstance(context).database.helper.getReadableDatabase().query(
                        "browser_history", new String[]{"url"}, "url LIKE ?", new String[]{"%" + text + "%"},
                        null, null, "last_visit_time_utc DESC", "10")) {
                    while (cursor.moveToNext()) {
                        urls.add(cursor.getString(0));
                    }
                }
                // The adapter may only change on the UI thread, so the results go through the
                // view's queue.
                urlInput.post(new Runnable() {
                    @Override
                    public void run() {
                        suggestions.clear();
                        suggestions.addAll(urls);
                        suggestions.notifyDataSetChanged();
                        // Checked after the list has been laid out, when the popup state is known.
                        urlInput.post(new MultiTaskRunnable(BrowserHomeController.this, 2));
                    }
                });
            }
        });
    }
}
