/*
 * Shows the browser's bookmarks in a list and sends a tapped bookmark's url back to the browser
 * through the activity result. The bound presenter pushes content in through showBookmarks,
 * showEmptyView and showBookmarkUpdated. Taps on rows go to the nested adapter listener, which
 * ends the screen with a result or opens a delete dialog for that bookmark. The adapter, the empty
 * view and the message bar are set up in onCreate, so the presenter callbacks need onCreate to
 * have run first.
 */
package fancy.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import actiondialog.ItemActionDialog;
import adapters.BookmarksAdapter;
import app.applock.listener.FinishActivityClickListener;
import app.browser.view.BookmarkFolderView;
import app.browser.view.BookmarkView;
import app.listeners2.SettingsMenuActionListener;
import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;
import fancysecurity.clean.battery.phonemaster.R;
import host.PresenterHost;
import mvp.PresenterBinding;

/**
 * The browser's bookmarks: a click returns the bookmark's url to the browser ("url" of the
 * result), a removal can be undone from the message bar.
 */
@PresenterBinding(WebBrowserBookmarkPresenter.class)
public class WebBrowserBookmarkActivity extends WebBrowserBaseActivity<BookmarkView> implements BookmarkFolderView,
        PresenterHost {
    public BookmarksAdapter adapter;
    public View emptyView;
    public BrowserMessageBar messageBar;
    /**
     * Made once with the activity, so the adapter built in onCreate and every dialog listener
     * share the same instance.
     */
    public final BookmarkAdapterListener adapterListener = new BookmarkAdapterListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser_bookmark);
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.bookmarks);
        configure.setBackListener(new FinishActivityClickListener(this, 2));
        configure.apply();
        RecyclerView recyclerView = findViewById(R.id.rv_bookmarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookmarksAdapter(adapterListener);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        messageBar = findViewById(R.id.message_bar);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBookmarks(ArrayList bookmarks) {
        // The adapter gets its own copy, so later changes to the caller's list do not reach the
        // rows until the next call.
        adapter.bookmarks = new ArrayList<BookmarkInfo>(bookmarks);
        adapter.notifyDataSetChanged();
        // The empty view is only shown when the new list has no entries.
        emptyView.setVisibility(bookmarks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBookmarkUpdated(BookmarkInfo bookmark) {
        // The title falls back to the url when the bookmark has no title. The message is null, so
        // the bar hides its message line. The action is non-null, so the undo button shows, and
        // the listener's onActionClick runs when it is tapped.
        messageBar.show(getString(R.string.msg_removed_something,
                TextUtils.isEmpty(bookmark.title) ? bookmark.url : bookmark.title), null,
                getString(R.string.undo), new SettingsMenuActionListener(this));
    }

    @Override
    public void showEmptyView() {
        // Uses a fresh empty list rather than clearing the old one, which may be a list the
        // presenter passed in.
        adapter.bookmarks = new ArrayList<>();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
    }

    /** Clicks of the bookmark list. */
    public final class BookmarkAdapterListener implements BookmarksAdapter.Listener {
        public WebBrowserBookmarkActivity getActivity() {
            return WebBrowserBookmarkActivity.this;
        }

        @Override
        public void onBookmarkClicked(BookmarkInfo bookmark) {
            // The caller reads the chosen address from the "url" extra. The screen closes straight
            // away.
            setResult(RESULT_OK, new Intent().putExtra("url", bookmark.url));
            finish();
        }

        @Override
        public void onBookmarkMoreClicked(BookmarkInfo bookmark) {
            ArrayList<ItemActionDialog.ActionItem> actions = new ArrayList<>();
            // Delete, with action id 1, is the only entry; the dialog listener tells actions apart
            // by this id.
            actions.add(new ItemActionDialog.ActionItem(1, getString(R.string.delete)));
            ItemActionDialog dialog = ItemActionDialog.newInstance(
                    TextUtils.isEmpty(bookmark.title) ? bookmark.url : bookmark.title, actions);
            // The listener gets this adapter listener, for the activity, and the bookmark the
            // dialog acts on.
            dialog.listener = new BookmarkActionListener(this, bookmark);
            dialog.showSafely(WebBrowserBookmarkActivity.this, "BookmarkActionDialog");
        }
    }
}
