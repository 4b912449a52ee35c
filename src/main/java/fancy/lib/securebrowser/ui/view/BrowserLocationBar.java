/*
 * Top address bar of the browser with two faces. The normal row holds home, favicon, title,
 * refresh, pause, menu and a thin loading progress bar; the in-page search row holds a text field,
 * a match index and previous, next and close buttons. One click listener maps each view to an
 * action code and forwards it through the listener cast to LocationSearchHolder, while a tap on
 * the URL area goes straight to the hosting activity with the current URL. Each edit in the search
 * field runs a find on the fragment's web view. setInSearchMode switches rows, focus, keyboard and
 * highlighted matches. Nothing reaches the browser until a listener is set.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.nestedwebview.NestedTopBarLayoutBehavior.TopBarScrollCallback;

import browser.listener.LocationBarEditorActionListener;
import browser.listener.MultiTaskRunnable;

import browser.BrowserFragment;
import browser.BrowserFragment.BrowserHostActivity;
import browser.BrowserFragment.LocationSearchHolder;

import urls.UrlUtils;

public class BrowserLocationBar extends FrameLayout implements TopBarScrollCallback {
    public static final int INITIAL_MODE;
    public View closeButton;
    public LocationBarListener listener;
    public View menuButton;
    public View nextButton;
    public boolean inSearchMode = false;
    /**
     * Every click is ignored while listener is null. The action codes are: home 0, refresh 1,
     * pause 2, menu 3, previous match 10, next match 11, close search 12.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (BrowserLocationBar.this.listener != null) {
                if (v == BrowserLocationBar.this.homeButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(0, v);
                } else if (v == BrowserLocationBar.this.refreshButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(1, v);
                } else if (v == BrowserLocationBar.this.pauseButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(2, v);
                } else if (v == BrowserLocationBar.this.menuButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(3, v);
                } else if (v == BrowserLocationBar.this.urlContent) {
                    // A tap on the URL area skips onActionClicked and calls the activity directly.
                    // URLs that UrlUtils.isInternalUrl accepts are passed as null in place of the
                    // address.
                    BrowserFragment fragment = ((LocationSearchHolder) BrowserLocationBar.this.listener).fragment;
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof BrowserHostActivity) {
                        String url = fragment.webView.getUrl();
                        ((BrowserHostActivity) activity).onLocationBarClicked(UrlUtils.isInternalUrl(url) ? null : url);
                    }
                } else if (v == BrowserLocationBar.this.previousButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(10, v);
                } else if (v == BrowserLocationBar.this.nextButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(11, v);
                } else if (v == BrowserLocationBar.this.closeButton) {
                    ((LocationSearchHolder) BrowserLocationBar.this.listener).onActionClicked(12, v);
                } else {
                    // Only the views registered in the constructor carry this listener, so any
                    // other view reaching it is treated as a programming error.
                    throw new IllegalStateException("Unexpected button clicked!");
                }
            }
        }
    };
    public ImageButton homeButton;
    public EditText searchEditText;
    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (BrowserLocationBar.this.listener != null) {
                // Reads the whole field rather than the changed slice, so each edit restarts the
                // search with the full text. An empty field passes an empty string to
                // findAllAsync.
                String searchText = BrowserLocationBar.this.searchEditText.getText().toString();
                ((LocationSearchHolder) BrowserLocationBar.this.listener).fragment.webView.findAllAsync(searchText);
            }
        }
    };
    public TextView searchIndexText;
    public View searchView;
    public View pauseButton;
    public View previousButton;
    public HorizontalProgressBar progressBar;
    public View refreshButton;
    public ImageView favIconView;
    public TextView titleView;
    public View urlContent;

    public interface LocationBarListener {
    }

    static {
        INITIAL_MODE = 0;
    }

    public BrowserLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Editor actions on the search field, such as the keyboard's action key, go to this
        // separate listener built with this bar.
        TextView.OnEditorActionListener onEditorActionListener = new LocationBarEditorActionListener(this);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Without an inflater the constructor returns early and leaves all view fields null.
        if (layoutInflater == null) {
            return;
        }
        View contentView = layoutInflater.inflate(fancysecurity.clean.battery.phonemaster.R.layout.view_browser_location_bar, this);
        this.urlContent = contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.rl_url_content);
        this.homeButton = (ImageButton) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ib_home);
        this.favIconView = (ImageView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_fav_icon);
        this.titleView = (TextView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.tv_title);
        this.refreshButton = contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.btn_location_refresh);
        this.pauseButton = contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.btn_location_pause);
        this.menuButton = contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ib_location_menu);
        this.urlContent.setOnClickListener(this.onClickListener);
        this.menuButton.setOnClickListener(this.onClickListener);
        this.pauseButton.setOnClickListener(this.onClickListener);
        this.refreshButton.setOnClickListener(this.onClickListener);
        this.homeButton.setOnClickListener(this.onClickListener);
        this.progressBar = (HorizontalProgressBar) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.pb_loading);
        // Progress uses a 0..100 scale, matching the threshold in setProgress. The bar starts
        // hidden (8 is View.GONE).
        this.progressBar.setMax(100);
        this.progressBar.setVisibility(8);
        this.searchView = contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.v_search);
        // The search controls are looked up inside searchView, so they show and hide together with
        // it.
        this.searchEditText = (EditText) this.searchView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.et_search);
        this.searchIndexText = (TextView) this.searchView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.tv_search_index);
        this.previousButton = this.searchView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.btn_previous);
        this.nextButton = this.searchView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.btn_next);
        this.closeButton = this.searchView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.btn_close);
        this.searchEditText.setOnEditorActionListener(onEditorActionListener);
        this.searchEditText.addTextChangedListener(this.searchTextWatcher);
        this.previousButton.setOnClickListener(this.onClickListener);
        this.nextButton.setOnClickListener(this.onClickListener);
        this.closeButton.setOnClickListener(this.onClickListener);
    }

    public void setInSearchMode(boolean inSearchMode2) {
        // Acts only when the requested mode differs from searchView's current visibility (0 is
        // View.VISIBLE), so a repeat call with the same value does nothing.
        if ((this.searchView.getVisibility() == 0) != inSearchMode2) {
            this.searchView.setVisibility(inSearchMode2 ? 0 : 8);
            if (inSearchMode2) {
                // Entering search selects the existing text so that typing replaces it, then posts
                // a task to run after 500 ms. Previous and next start disabled.
                this.searchEditText.selectAll();
                this.searchEditText.postDelayed(new MultiTaskRunnable(this, 0), 500);
                this.previousButton.setEnabled(false);
                this.nextButton.setEnabled(false);
            } else {
                // Leaving search drops focus, hides the soft keyboard through the field's window
                // token, and hides the match index text.
                this.searchEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService("input_method");
                if (imm != null) {
                    imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
                }
                this.searchIndexText.setVisibility(8);
            }
            this.inSearchMode = false;
            // On leaving search the web view's find highlights are cleared, which needs the
            // listener to reach the fragment.
            if (this.listener != null && !inSearchMode2) {
                ((LocationSearchHolder) this.listener).fragment.webView.clearMatches();
            }
        }
    }

    public void setBrowserLocationBarListener(LocationBarListener listener2) {
        this.listener = listener2;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Values below 100 show the bar and 100 or more hide it. For example, 42 shows the bar at 42
     * and 100 hides it; negative values also show it.
     */
    public void setProgress(int progress) {
        this.progressBar.setProgress(progress);
        if (progress < 100) {
            this.progressBar.setVisibility(0);
        } else {
            this.progressBar.setVisibility(8);
        }
    }

    /**
     * Returns the bar's stored value even while the bar is hidden.
     */
    public int getProgress() {
        return this.progressBar.getProgress();
    }
}
