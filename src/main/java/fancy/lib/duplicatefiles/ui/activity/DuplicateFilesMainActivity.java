/*
 * Shows the groups of same-content files the presenter finds, lets the user choose copies, and
 * deletes them. The scan starts once storage access is granted. showDuplicates then hides the
 * progress, fills the adapter and applies the default choice. The adapter reports each change of
 * the chosen count and size to the delete button. The delete dialog calls deleteSelectedFiles,
 * which hands one merged set to the presenter. showDeleted then drops the deleted files from every
 * group and prunes the list.
 */
package fancy.lib.duplicatefiles.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.applock.listener.MultiActionClickListener;
import app.ui.listener.CleanConfirmDialogListener;
import app.ui.listener.FinishActivityClickListener;
import duplicateadapter.DuplicateFilesAdapter;
import duplicatecontract.DuplicateFilesContract;
import duplicatecontract.DuplicateFilesView;
import duplicatemodel.FileGroupItem;
import fancy.lib.bigfiles.model.FileInfo;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancy.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import utils.SizeFormatter;

/**
 * Finds files with the same content and deletes the chosen copies; by default all but the oldest
 * copy of each are chosen.
 */
@PresenterBinding(DuplicateFilesMainPresenter.class)
public class DuplicateFilesMainActivity extends BaseScanActivity<DuplicateFilesContract> implements DuplicateFilesView {
    /**
     * Holds the groups and each group's chosen files; deleteSelectedFiles and showDeleted read
     * adapter.groups directly.
     */
    public DuplicateFilesAdapter adapter;
    public Button deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_files_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_duplicate_files);
        configure.setBackClickListener(new FinishActivityClickListener(this, 2));
        configure.apply();
        adapter = new DuplicateFilesAdapter();
        // Runs on every change of the choice: count 0 disables the button and shows the plain
        // label, while 3 files shows the count and formatted size. It reads deleteButton when it
        // runs, so it must not fire before the button is found below.
        adapter.listener = (count, size) -> {
            deleteButton.setEnabled(count > 0);
            deleteButton.setText(count == 0 ? getString(R.string.delete)
                    : getString(R.string.btn_delete_files, count, SizeFormatter.formatSize(size)));
        };
        RecyclerView list = findViewById(R.id.rv_files);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        deleteButton = findViewById(R.id.btn_delete);
        // Off until the adapter reports at least one chosen file.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new MultiActionClickListener(this, 2));
        findViewById(R.id.btn_select_mode).setOnClickListener(v ->
                new SelectModeDialogFragment().showSafely(this, "SelectModeDialogFragment"));
    }

    @Override
    public void onStorageAccessGranted() {
        presenterDelegate.getPresenter().startScan();
    }

    @Override
    public void showDuplicates(List<FileGroupItem> groups) {
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        // An empty result shows the empty view in place of the list.
        findViewById(R.id.v_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setGroups(groups);
        // Comes after setGroups, so the default choice is made over the groups just shown.
        adapter.applyDefaultSelection();
    }

    public void deleteSelectedFiles() {
        // Every group's choices are merged into one set, which is the type the presenter's
        // deleteFiles takes.
        HashSet<FileInfo> files = new HashSet<>();
        for (FileGroupItem group : adapter.groups) {
            files.addAll(group.selectedFiles);
        }
        // Stays visible until showDeleted hides it.
        findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
        presenterDelegate.getPresenter().deleteFiles(files);
    }

    @Override
    public void showDeleted(List<FileInfo> deletedFiles) {
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        long size = 0;
        List<FileGroupItem> groups = new ArrayList<>();
        // Survivors are rebuilt from the current groups: a group is kept only while more than one
        // file remains. For example, a group of 3 with 2 deleted keeps 1 file and is dropped.
        for (FileGroupItem group : adapter.groups) {
            group.files.removeAll(deletedFiles);
            group.selectedFiles.removeAll(deletedFiles);
            if (group.files.size() > 1) {
                groups.add(group);
            }
        }
        // The size counts only the files reported as deleted, not all that were asked for.
        for (FileInfo file : deletedFiles) {
            size += file.size;
        }
        Toast.makeText(this, getString(R.string.toast_files_deleted, deletedFiles.size(), SizeFormatter.formatSize(size)),
                Toast.LENGTH_SHORT).show();
        adapter.setGroups(groups);
        // Totals are recounted from the pruned groups, and the whole list is redrawn because
        // groups may have vanished.
        adapter.recountSelection();
        adapter.notifyDataSetChanged();
    }

    /** How to choose the copies: default, all but one, all, none. */
    public static class SelectModeDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DuplicateFilesMainActivity> {
        /**
         * The messages follow the mode order given in the class comment: default, all but one,
         * all, none.
         */
        public static final int[] MESSAGES = {R.string.toast_select_default, R.string.toast_select_all_but_one,
                R.string.toast_select_all, R.string.toast_select_none};

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_select_mode);
            builder.items = new ArrayList<>();
            for (String mode : getResources().getStringArray(R.array.duplicate_select_modes)) {
                builder.items.add(new ThinkDialogFragment.ListItem(mode));
            }
            // clone hands the listener its own array, so the shared constant cannot be changed
            // through it.
            builder.itemClickListener = new CleanConfirmDialogListener(this, MESSAGES.clone(), 1);
            return builder.create();
        }
    }

    /** Asks before the chosen copies are deleted. */
    public static class DeleteDuplicatesDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DuplicateFilesMainActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireActivity throws if the fragment is not attached. The count in the message is
            // read once, when the dialog is built.
            DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) requireActivity();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_delete_big_files);
            builder.setMessage(getString(R.string.dialog_message_delete_big_files, activity.adapter.selectedCount));
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                // The host is looked up again at click time; if the fragment has been detached it
                // is null and nothing is deleted.
                DuplicateFilesMainActivity host = (DuplicateFilesMainActivity) getActivity();
                if (host != null) {
                    host.deleteSelectedFiles();
                }
            }, true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
