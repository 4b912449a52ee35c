/*
 * Scans storage for empty folders through the presenter. It first asks for the SD card's tree when
 * more than one storage volume is present and no tree has been granted. The scan then starts
 * whatever that screen returns. The presenter reports a running count and then the final list. The
 * list's checkboxes write each folder's selected flag, and the clean button is enabled only when
 * folders were found. The title bar's back and the system back both go through the same listener.
 */
package fancy.lib.emptyfolder.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.cleanui.ShowAndRefreshClickListener;
import app.cleanui.StartCleanEmptyFolderClickListener;
import app.cleanui.UsageAccessOrFinishClickListener;
import emptyfoldercontract.EmptyFolderMainContract;
import emptyfoldertask.EmptyFolderScanTask;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancy.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import fancy.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import state.holder.LabeledItem;
import storage.StorageUtils;
import views.ListView;

/**
 * Finds the empty folders of the storage; the list can be opened to leave some out, and the clean
 * screen deletes the chosen ones. A mounted SD card's tree is asked for first; once granted, the
 * card is scanned too.
 */
@PresenterBinding(EmptyFolderMainPresenter.class)
public class EmptyFolderMainActivity extends BaseScanActivity<EmptyFolderMainContract> implements ListView {
    /**
     * Request code for the SD card access screen, matched in onActivityResult.
     */
    public static final int REQUEST_SDCARD_TREE = 2;
    public FoldersAdapter adapter;
    public View panelView;
    public TextView countView;
    public Button cleanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entered once: the tools grid drops its red dot.
        getSharedPreferences("empty_folder", MODE_PRIVATE).edit().putBoolean("has_entered_empty_folder_cleaner", true).apply();
        setContentView(R.layout.activity_empty_folder_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_empty_folder);
        configure.setBackClickListener(new UsageAccessOrFinishClickListener(this, 0));
        configure.apply();
        countView = findViewById(R.id.tv_count);
        panelView = findViewById(R.id.v_panel);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new StartCleanEmptyFolderClickListener(this));
        // Off until showResults has a non-empty list.
        cleanButton.setEnabled(false);
        findViewById(R.id.btn_details).setOnClickListener(new ShowAndRefreshClickListener(this, 0));
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, EmptyFolderSettingsActivity.class)));
        RecyclerView list = findViewById(R.id.rv_folders);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FoldersAdapter();
        list.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Passes null as the clicked view so the system back takes the same path as the title
        // bar's back.
        new UsageAccessOrFinishClickListener(this, 0).onClick(null);
    }

    @Override
    public void onStorageAccessGranted() {
        // More than one volume is read as a mounted card; for example, internal storage plus an SD
        // card gives 2.
        if (StorageUtils.getStorageVolumes().size() > 1 && EmptyFolderScanTask.sdcardTree(this) == null) {
            startActivityForResult(new Intent(this, RequireDocumentApiForSDCardActivity.class).putExtra("usage", 0),
                    REQUEST_SDCARD_TREE);
            return;
        }
        presenterDelegate.getPresenter().startScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the SD card's tree or without it, the scan goes on
        if (requestCode == REQUEST_SDCARD_TREE) {
            presenterDelegate.getPresenter().startScan();
        }
    }

    @Override
    public void showCount(int count) {
        countView.setText(getResources().getQuantityString(R.plurals.empty_folders_found, count, count));
    }

    @Override
    public void showResults(List<LabeledItem> list) {
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        // The adapter holds this list itself, so checking a box sets selected on these same items.
        adapter.items = list;
        // The final size replaces the running count shown during the scan.
        showCount(list.size());
        cleanButton.setEnabled(!list.isEmpty());
        // With nothing found, both cleaning and the details are disabled.
        findViewById(R.id.btn_details).setEnabled(!list.isEmpty());
    }

    public final class FoldersAdapter extends RecyclerView.Adapter<FolderViewHolder> {
        /**
         * Starts empty, so the list shows no rows before showResults.
         */
        public List<LabeledItem> items = new ArrayList<>();

        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_empty_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(FolderViewHolder holder, int position) {
            LabeledItem item = items.get(position);
            holder.checkBox.setText(item.label);
            // The old listener is removed first; otherwise setChecked on a recycled holder would
            // write into the item it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.selected);
            // The lambda captures this position's item, so a later toggle changes only that
            // folder.
            holder.checkBox.setOnCheckedChangeListener((button, checked) -> item.selected = checked);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public FolderViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a CheckBox, or this cast throws.
            checkBox = (CheckBox) itemView;
        }
    }
}
