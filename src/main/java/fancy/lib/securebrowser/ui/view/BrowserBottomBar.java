/*
 * Bottom toolbar of the browser that inflates its layout into itself. The backward, forward, tab
 * count, exit and bookmark controls share one click listener, and the bookmark button also gets a
 * long-click listener. After that, callers drive the state through the setters: they enable the
 * navigation buttons, show the tab count, and switch the bookmark button between an enabled icon
 * and a disabled one. The bookmark button's selected state marks an already added bookmark. The
 * listener field holds whoever set it, and both click handlers are built with this bar.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvelix.common.ui.view.nestedwebview.NestedBottomBarLayoutBehavior.BottomBarScrollCallback;

import browser.listener.BottomBarClickListener;
import browser.listener.BottomBarLongClickListener;

import logging.Logger;

public class BrowserBottomBar extends FrameLayout implements BottomBarScrollCallback {
    public static final Logger LOG = new Logger("BrowserBottomBar");
    public ImageButton backwardButton;
    /**
     * Holds the last value passed to setBookmarkEnabled and starts false.
     */
    public boolean bookmarkEnabled;
    public ImageButton bookmarkButton;
    public ImageButton exitButton;
    public ImageButton forwardButton;
    public BottomBarListener listener;
    public TextView tabCountText;
    public View tabCountView;

    public interface BottomBarListener {
    }

    public BrowserBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.bookmarkEnabled = false;
        // One click listener instance, built with this bar and 0, serves all five clickable views.
        View.OnClickListener listener2 = new BottomBarClickListener(this, 0);
        OnLongClickListener longClickListener = new BottomBarLongClickListener(this);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        // Without an inflater the constructor returns early and leaves every view field null.
        if (layoutInflater == null) {
            return;
        }
        View contentView = layoutInflater.inflate(fancysecurity.clean.battery.phonemaster.R.layout.view_browser_bottom_bar, this);
        this.backwardButton = (ImageButton) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ib_backward);
        this.backwardButton.setOnClickListener(listener2);
        this.forwardButton = (ImageButton) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ib_forward);
        this.forwardButton.setOnClickListener(listener2);
        this.tabCountView = contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.v_tab_count);
        this.tabCountView.setOnClickListener(listener2);
        // The count text gets no listener of its own; taps on the tab area are registered on
        // tabCountView.
        this.tabCountText = (TextView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.tv_tab_count);
        this.exitButton = (ImageButton) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ib_exit);
        this.exitButton.setOnClickListener(listener2);
        this.bookmarkButton = (ImageButton) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ib_bookmark);
        this.bookmarkButton.setOnClickListener(listener2);
        this.bookmarkButton.setOnLongClickListener(longClickListener);
        // The bar starts disabled, which sets the disabled icon and clears any selected state.
        setBookmarkEnabled(false);
    }

    public void setListener(BottomBarListener listener2) {
        this.listener = listener2;
    }

    public void setBackwardButtonEnabled(boolean backwardButtonEnabled) {
        String str = "==> setBackwardButtonEnabled, enabled: ";
        LOG.debug(str + backwardButtonEnabled);
        this.backwardButton.setEnabled(backwardButtonEnabled);
    }

    public void setForwardButtonEnabled(boolean forwardButtonEnabled) {
        String str = "==> setForwardButtonEnabled, enabled: ";
        LOG.debug(str + forwardButtonEnabled);
        this.forwardButton.setEnabled(forwardButtonEnabled);
    }

    /**
     * The count is shown as plain decimal text, e.g. 3 becomes "3". No upper limit or formatting
     * is applied.
     */
    public void setTabButtonCount(int count) {
        this.tabCountText.setText(String.valueOf(count));
    }

    public void setBookmarkEnabled(boolean bookmarkEnabled2) {
        String str = "==> setBookmarkEnabled, enabled: ";
        LOG.debug(str + bookmarkEnabled2);
        this.bookmarkEnabled = bookmarkEnabled2;
        // Enabling swaps in the selector drawable; disabling swaps in the disabled vector icon.
        this.bookmarkButton.setImageResource(bookmarkEnabled2 ? fancysecurity.clean.battery.phonemaster.R.drawable.ic_browser_bookmark_selector : fancysecurity.clean.battery.phonemaster.R.drawable.ic_vector_browser_bookmark_disabled);
        // Disabling also drops the selected flag so an earlier "added" mark does not carry over.
        // Enabling keeps whatever selection was already there.
        if (!bookmarkEnabled2) {
            this.bookmarkButton.setSelected(false);
        }
    }

    /**
     * Only toggles the selected state. It does not look at bookmarkEnabled, so callers set the
     * enabled state separately.
     */
    public void setBookmarkAdded(boolean addedAlready) {
        String str = "==> showBookmarkAdded, added: ";
        LOG.debug(str + addedAlready);
        this.bookmarkButton.setSelected(addedAlready);
    }
}
