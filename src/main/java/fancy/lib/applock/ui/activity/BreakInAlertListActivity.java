/*
 * Lists break-in alerts in a two-column grid. BreakInAlertListPresenter supplies cursors through
 * the CursorView methods. The adapter reports every selection change back to onSelectionChanged,
 * which sets the select-all box and the delete button. setEditMode switches the adapter, the edit
 * bar and the title buttons together. onResume shows the disabled bar when the alerts are off and
 * stamps the last-seen time. openedPermissionGuide tells the base class not to lock when the
 * screen is left for the permission guide.
 */
package fancy.lib.applock.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;

import alertlist.BreakInAlertAdapter;

import app.applock.listener.BreakInListCloseListener;
import app.applock.listener.BreakInListDisableListener;
import app.applock.listener.BreakInListEnableListener;
import app.applock.listener.BreakInSelectAllListener;
import app.applock.listener.BreakInSettingOpenListener;
import app.ui.view.CursorView;

import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.presenter.BreakInAlertListPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lockdata.BreakInAlertConfig;

import mvp.PresenterBinding;

/**
 * The break-in alerts, newest first. A tap opens one; in edit mode alerts are chosen (one by one or
 * all) and deleted. While the alerts are off, a bar offers to turn them on (through the camera
 * permission guide).
 */
@PresenterBinding(BreakInAlertListPresenter.class)
public class BreakInAlertListActivity extends AppLockSecureBaseActivity<BreakInAlertListPresenter>
        implements CursorView, SelectionChangeListener {

    public TitleBar titleBar;
    public PartialCheckBox selectAllView;
    public BreakInAlertAdapter alertAdapter;
    private ThinkRecyclerView recyclerView;
    private View editBar;
    private View disabledBar;
    private Button deleteButton;
    /**
     * The same list object is given to the title bar, so changing a button's visible flag and
     * calling refresh updates the bar. Index 0 must stay the edit button, because showCursor reads
     * it by position.
     */
    private final List<TitleBar.ButtonInfo> titleButtons = new ArrayList<>();
    /** The permission guide is in front; coming back from it needs no lock. */
    private boolean openedPermissionGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_list);

        // Added first so that it sits at index 0.
        titleButtons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_edit),
                new TitleBar.TextRes(R.string.edit), new BreakInListEnableListener(this)));
        titleButtons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_settings),
                new TitleBar.TextRes(R.string.settings), new BreakInSettingOpenListener(this)));
        titleBar = findViewById(R.id.title_bar);
        titleBar.buttonItems = titleButtons;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackButtonListener(new BreakInListCloseListener(this));
        configure.apply();

        alertAdapter = new BreakInAlertAdapter();
        alertAdapter.selectionChangeListener = this;
        // A tap outside edit mode opens the detail screen for that alert's id.
        alertAdapter.itemClickListener = alertId -> startActivity(new Intent(this, BreakInAlertDetailActivity.class)
                .putExtra(BreakInAlertDetailActivity.EXTRA_ALERT_ID, alertId));
        recyclerView = findViewById(R.id.rv_alerts);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setEmptyView(findViewById(R.id.v_empty));
        recyclerView.setAdapter(alertAdapter);

        editBar = findViewById(R.id.v_edit_bar);
        findViewById(R.id.iv_close_edit).setOnClickListener(new BreakInListDisableListener(this));
        selectAllView = findViewById(R.id.cb_select_all);
        selectAllView.setOnClickListener(new BreakInSelectAllListener(this));
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(v -> {
            // The presenter gets a copy of the selection, so later changes to the adapter's map do
            // not alter what is deleted. Edit mode is left right after.
            presenterDelegate.getPresenter().deleteAlerts(new HashMap<>(alertAdapter.selectedItems));
            setEditMode(false);
        });

        disabledBar = findViewById(R.id.v_disabled);
        findViewById(R.id.btn_enable).setOnClickListener(v -> {
            // Set before the guide starts so that shouldLockAfterLeaving returns false while
            // leaving for it.
            openedPermissionGuide = true;
            startActivity(new Intent(this, BreakInAlertPermissionGuideActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return, so leaving the screen any other way locks again.
        openedPermissionGuide = false;
        // Read again on each resume, so alerts turned on in the guide hide this bar on return.
        disabledBar.setVisibility(BreakInAlertConfig.getInstance(this).isEnabled() ? View.GONE : View.VISIBLE);
        // The alerts on screen count as seen: the next unlock does not show them again.
        BreakInAlertConfig.getInstance(this).setLastSeenTime(System.currentTimeMillis());
    }

    @Override
    protected boolean shouldLockAfterLeaving() {
        return !openedPermissionGuide;
    }

    @Override
    protected void onDestroy() {
        // The adapter drops its cursor before the activity is torn down.
        clearCursor();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a second back closes the screen.
        if (alertAdapter.editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /** Edit mode shows the choice boxes, select all and delete instead of the title buttons. */
    public void setEditMode(boolean editMode) {
        alertAdapter.setEditMode(editMode);
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // In edit mode every title button is hidden; leaving edit mode shows them all, until the
        // next showCursor may hide the edit button again.
        for (TitleBar.ButtonInfo button : titleButtons) {
            button.visible = !editMode;
        }
        titleBar.refresh();
    }

    @Override
    public void onSelectionChanged(HashMap selectedItems) {
        // Example: with 5 alerts, 0 chosen gives unchecked, 3 gives partial and 5 gives checked.
        // Zero is tested first, so an empty list shows unchecked.
        int count = selectedItems.size();
        int total = alertAdapter.getItemCount();
        selectAllView.setCheckState(count == 0 ? PartialCheckBox.UNCHECKED
                : count == total ? PartialCheckBox.CHECKED : PartialCheckBox.PARTIAL);
        // Delete is enabled only when at least one alert is chosen.
        deleteButton.setEnabled(count > 0);
    }

    @Override
    public void showCursor(Cursor cursor) {
        alertAdapter.setCursor(cursor);
        // The edit button shows only outside edit mode and with at least one alert; the settings
        // button is left as it is.
        titleButtons.get(0).visible = !alertAdapter.editMode && alertAdapter.getItemCount() > 0;
        titleBar.refresh();
    }

    @Override
    public void clearCursor() {
        alertAdapter.setCursor(null);
    }

    @Override
    public void showCursorAt(Cursor cursor, int position) {
        showCursor(cursor);
        // The scroll follows the cursor swap, so the position refers to the new data.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void updateCursor(Cursor cursor) {
        showCursor(cursor);
    }
}
