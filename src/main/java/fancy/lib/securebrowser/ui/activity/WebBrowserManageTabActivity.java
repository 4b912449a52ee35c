/*
 * Shows the open browser tabs as a grid that slides up on open and down on close. A title bar
 * gives the tab count and holds a menu to add a tab or close all tabs. The bound
 * WebBrowserManageTabPresenter pushes the tab list and the selected tab id through showList.
 * showList diffs them into the TabsAdapter, updates the empty view, the close-all item and the
 * title, and on a first show scrolls to the selected tab. Closed tabs are reported in the message
 * bar with an undo action, and choosing a tab finishes the activity.
 */
package fancy.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import adapters.TabsAdapter;
import utils.BitmapUtils;
import mvp.PresenterBinding;
import browsermodel.TabEntry;
import app.cleanui.MultiCallback;
import app.cleanui.PermissionGuideClickListener;
import androidx.core.content.ContextCompat;
import app.browser.view.ListView;
import app.browser.view.ProgressView;
import handlers.ConfirmSheetClickListener;
import handlers.ScrollToTabRunnable;
import handlers.TabsAdapterListener;
import host.PresenterHost;
import navigation.TitleBackListener;
import bottomsheet.BottomSheetBase;

import com.facebook.login.o_2;
import com.facebook.login.p_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;

import fancysecurity.clean.battery.phonemaster.R;

import io.bidmachine.j0_2;

import java.util.ArrayList;

@PresenterBinding(WebBrowserManageTabPresenter.class)
public class WebBrowserManageTabActivity extends WebBrowserBaseActivity<ProgressView> implements ListView, PresenterHost {
    public static final int NO_ANIM = 0;
    public ThinkRecyclerView tabsRecyclerView;
    public GridLayoutManager gridLayoutManager;
    public TabsAdapter tabsAdapter;
    public View emptyView;
    public BrowserMessageBar messageBar;
    public TitleBar titleBar;
    /**
     * Kept as a field so showList can show this menu item only while at least one tab is open.
     */
    public TitleBar.ButtonItem closeAllTabsItem;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(NO_ANIM, R.anim.slide_down_out);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-up entry pairs with the slide-down exit in
        // finish.
        overridePendingTransition(R.anim.slide_up_in, NO_ANIM);

        super.onCreate(savedInstanceState);
        // The base class may have started finishing during super.onCreate; the layout is then
        // skipped.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_web_browser_manage_tab);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_browser));

        titleBar = findViewById(io.bidmachine.R.id.title_bar);

        ArrayList<TitleBar.ButtonItem> titleBarPopupMenuItems = new ArrayList<>();
        titleBarPopupMenuItems.add(new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_browser_add_tab),
                new TitleBar.TextRes(R.string.add_new_tab),
                new j0_2(this)));

        closeAllTabsItem = new TitleBar.ButtonItem(
                new TitleBar.IconRes(R.drawable.ic_vector_browser_close_all_tabs),
                new TitleBar.TextRes(R.string.close_all_tabs),
                new MultiCallback(this, 5));
        // Hidden until showList reports at least one tab.
        closeAllTabsItem.visible = false;
        titleBarPopupMenuItems.add(closeAllTabsItem);

        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBar.elevation = 0.0F;
        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.browser_search_text);
        titleBarConfigure.setBackListener(new TitleBackListener(this, 2));
        titleBar.iconColor = ContextCompat.getColor(this, R.color.browser_search_text);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.bg_browser);
        titleBar.buttonItems = titleBarPopupMenuItems;
        titleBar.iconAlpha = 230;
        titleBarConfigure.apply();

        tabsRecyclerView = findViewById(R.id.rv_tabs);
        // Integer division of the screen width in dp by 200, never below two: 360dp gives 1 and so
        // 2 columns, while 900dp gives 4.
        int columnCount = Math.max(2, (int) BitmapUtils.getScreenWidthDp(this) / 200);
        gridLayoutManager = new GridLayoutManager(this, columnCount);
        tabsRecyclerView.setLayoutManager(gridLayoutManager);

        tabsAdapter = new TabsAdapter(this);
        tabsAdapter.listener = new TabsAdapterListener(this);
        tabsRecyclerView.setAdapter(tabsAdapter);

        emptyView = findViewById(R.id.ll_empty_tabs);

        messageBar = findViewById(R.id.message_bar);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (gridLayoutManager != null) {
            // Recomputed the same way as in onCreate, so a rotation or resize changes the column
            // count.
            int columnCount = Math.max(2, (int) BitmapUtils.getScreenWidthDp(this) / 200);
            gridLayoutManager.setSpanCount(columnCount);
        }
    }

    @Override
    public final void showList(ArrayList tabs, long selection) {
        // True on the first call and also whenever the adapter currently holds no tabs; in that
        // case the list is hidden until it can be shown at the selected tab.
        boolean firstShow = tabsAdapter.tabs.size() == 0;
        if (firstShow) {
            tabsRecyclerView.setVisibility(View.INVISIBLE);
        }
        TabsAdapter adapter = tabsAdapter;
        ArrayList oldTabs = adapter.tabs;
        // Compute the changes against the current tabs before replacing them
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new TabsAdapter.DiffCallback(oldTabs, tabs, adapter.selectedTabId, selection));
        // The adapter's own list is refilled in place rather than replaced, and the new selection
        // is stored before the updates are dispatched so that rebound rows see it.
        oldTabs.clear();
        oldTabs.addAll(tabs);
        adapter.selectedTabId = selection;
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));

        int tabsCount = tabs.size();

        emptyView.setVisibility(tabsCount == 0 ? View.VISIBLE : View.GONE);
        // This visibility change takes effect together with the title through the apply call
        // below.
        closeAllTabsItem.visible = tabsCount != 0;

        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        // The tab count serves as both the plural selector and the format argument.
        String titleText = getResources().getQuantityString(R.plurals.tabs_count, tabsCount, tabsCount);
        titleBarConfigure.setTitleText(titleText);
        titleBarConfigure.apply();

        if (firstShow) {
            // Finds the index of the tab whose id equals the selection; the value stays -1 when
            // none matches.
            int selectedPosition = -1;
            int i = 0;
            for (Object tab : tabs) {
                if (((TabEntry) tab).id == selection) {
                    selectedPosition = i;
                    break;
                }
                i++;
            }
            // When the tab is found, scrolling is posted so it runs after the adapter updates are
            // laid out; otherwise the list is made visible straight away.
            if (selectedPosition >= 0 && selectedPosition < tabsCount) {
                tabsRecyclerView.post(new ScrollToTabRunnable(this, selectedPosition));
            } else {
                tabsRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void showItem(TabEntry tab) {
        // The closed tab's title is formatted into the message, with an undo action.
        messageBar.show(getString(R.string.msg_browser_tab_closed, tab.getTitle(this)), null,
                getString(R.string.undo), new o_2(this));
    }

    @Override
    public final void showTabChosen() {
        finish();
    }

    @Override
    public final void selectPosition(int position) {
        // The value passed in is used as the count of closed tabs, both to choose the plural form
        // and in the text, with an undo action.
        messageBar.show(getResources().getQuantityString(R.plurals.msg_browser_tabs_closed, position, position),
                null, getString(R.string.undo), new p_2(this));
    }

    /**
     * Confirmation sheet for closing all tabs, hosted by this activity. Its cancel and close
     * buttons are handled by ConfirmSheetClickListener and PermissionGuideClickListener.
     */
    public static class CloseAllTabsSheet extends BottomSheetBase.BottomSheetFragment<WebBrowserManageTabActivity> {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.sheet_browser_confirm, container, false);

            TextView tvTitle = root.findViewById(R.id.tv_title);
            tvTitle.setText(R.string.close_all_tabs);

            TextView tvContent = root.findViewById(R.id.tv_content);
            tvContent.setText(R.string.msg_browser_confirm_close_all_tabs);

            TextView btnNegative = root.findViewById(R.id.btn_negative);
            btnNegative.setText(io.bidmachine.R.string.cancel);
            btnNegative.setOnClickListener(new ConfirmSheetClickListener(this, 0));

            TextView btnPositive = root.findViewById(R.id.btn_positive);
            btnPositive.setText(R.string.close);
            btnPositive.setOnClickListener(new PermissionGuideClickListener(this, 3));

            return root;
        }
    }
}
