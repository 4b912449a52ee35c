/*
 * Shows big files found by the bound presenter and lets the user delete a chosen set. A scan runs
 * when storage access is granted and again whenever the minimum size changes, and its result
 * arrives in showBigFiles. applyFilters then narrows allFiles by type and age into shownFiles,
 * which FilesAdapter displays. Taps toggle entries in selectedFiles, which drives the delete
 * button and the confirm dialog, and deletion goes back through the presenter and ends in
 * showDeleted. TypeFilterDialogFragment reads the three filter indexes to mark the current choice
 * and writes them back through onFilterChosen.
 */
package fancy.lib.bigfiles.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.sheet.BigFilesClickListener;
import app.sheet.DialogClickListener;
import app.ui.dialog.ActionClickListener;
import bigfilescontract.BigFilesPresenterActions;
import bigfilescontract.BigFilesView;
import fancy.lib.bigfiles.model.FileInfo;
import fancy.lib.bigfiles.ui.presenter.ScanBigFilesPresenter;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import utils.SizeFormatter;

/**
 * Lists the big files of the storage, filtered by size, type and age; the chosen ones are deleted
 * after a confirmation.
 */
@PresenterBinding(ScanBigFilesPresenter.class)
public class ScanBigFilesActivity extends BaseScanActivity<BigFilesPresenterActions> implements BigFilesView {
    /** Filter kinds of TypeFilterDialogFragment. */
    public static final int FILTER_TYPE = 1;
    public static final int FILTER_AGE = 2;
    public static final int FILTER_SIZE = 3;
    /**
     * Minimum file size for each size index, in megabytes; sent to the presenter on each scan.
     */
    public static final int[] SIZE_OPTIONS_MB = {10, 50, 100, 500};
    /**
     * Minimum age for each index, in days; 0 means no age limit.
     */
    public static final int[] AGE_OPTIONS_DAYS = {0, 7, 30, 180, 365};
    /**
     * File type for each index; -1 keeps every type.
     */
    public static final int[] TYPE_OPTIONS = {-1, FileInfo.TYPE_VIDEO, FileInfo.TYPE_IMAGE, FileInfo.TYPE_AUDIO,
            FileInfo.TYPE_DOCUMENT, FileInfo.TYPE_APK, FileInfo.TYPE_ARCHIVE, FileInfo.TYPE_OTHER};

    /**
     * Indexes into the option arrays, all starting at 0: 10 MB, any age, all types.
     */
    public int sizeIndex;
    public int ageIndex;
    public int typeIndex;
    /**
     * Last scan result, replaced on each showBigFiles and shrunk by showDeleted.
     */
    public List<FileInfo> allFiles = new ArrayList<>();
    public final List<FileInfo> shownFiles = new ArrayList<>();
    /**
     * The chosen files. FileInfo equality is by path, so the set holds at most one entry per path.
     */
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();
    public FilesAdapter adapter;
    public View progressView;
    public View emptyView;
    public Button deleteButton;
    public TextView typeFilterView;
    public TextView ageFilterView;
    public TextView sizeFilterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_big_files);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_big_files);
        configure.setBackClickListener(new BigFilesClickListener(this, 1));
        configure.apply();
        typeFilterView = findViewById(R.id.tv_filter_type);
        typeFilterView.setOnClickListener(new DialogClickListener(this, 2));
        ageFilterView = findViewById(R.id.tv_filter_age);
        ageFilterView.setOnClickListener(v -> TypeFilterDialogFragment.newInstance(FILTER_AGE).showSafely(this, "TypeFilterDialogFragment"));
        sizeFilterView = findViewById(R.id.tv_filter_size);
        sizeFilterView.setOnClickListener(v -> TypeFilterDialogFragment.newInstance(FILTER_SIZE).showSafely(this, "TypeFilterDialogFragment"));
        progressView = findViewById(R.id.v_progress);
        emptyView = findViewById(R.id.v_empty);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new ActionClickListener(this, 1));
        RecyclerView list = findViewById(R.id.rv_files);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FilesAdapter();
        list.setAdapter(adapter);
        // Sets the filter labels before any scan, so they show the defaults.
        updateFilterViews();
    }

    @Override
    public void onStorageAccessGranted() {
        scan();
    }

    public void scan() {
        // Only the minimum size goes to the scan; type and age are applied locally afterwards.
        presenterDelegate.getPresenter().startScan(SIZE_OPTIONS_MB[sizeIndex], 0);
    }

    @Override
    protected void onDestroy() {
        // The presenter may be missing at this point, and only a bound one has tasks to cancel.
        if (presenterDelegate.getPresenter() != null) {
            presenterDelegate.getPresenter().cancelTasks();
        }
        super.onDestroy();
    }

    @Override
    public void showScanning() {
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showBigFiles(List<FileInfo> files) {
        progressView.setVisibility(View.GONE);
        // Kept as given and then filtered; through applyFilters, a rescan also drops the current
        // selection.
        allFiles = files;
        applyFilters();
    }

    @Override
    public void showDeleting(int count) {
        // The count is not shown; only the progress view appears.
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleted(List<FileInfo> deletedFiles) {
        progressView.setVisibility(View.GONE);
        // Removes by path equality, so entries match even when they are different FileInfo
        // objects.
        allFiles.removeAll(deletedFiles);
        // Sums the sizes of the removed files for the toast.
        long size = 0;
        for (FileInfo file : deletedFiles) {
            size += file.size;
        }
        Toast.makeText(this, getString(R.string.toast_files_deleted, deletedFiles.size(), SizeFormatter.formatSize(size)),
                Toast.LENGTH_SHORT).show();
        applyFilters();
    }

    /** Shows the files of the chosen type and age; the selection starts empty. */
    public void applyFilters() {
        int type = TYPE_OPTIONS[typeIndex];
        // Keeps files changed at least N days ago. With 7 days, maxModified is now minus
        // 604,800,000 ms, so a file changed yesterday is hidden. The product is a long because
        // DAY_IN_MILLIS is a long.
        long maxModified = AGE_OPTIONS_DAYS[ageIndex] == 0 ? Long.MAX_VALUE
                : System.currentTimeMillis() - AGE_OPTIONS_DAYS[ageIndex] * DateUtils.DAY_IN_MILLIS;
        shownFiles.clear();
        for (FileInfo file : allFiles) {
            if ((type == -1 || file.type == type) && file.lastModified <= maxModified) {
                shownFiles.add(file);
            }
        }
        // Any filter change, rescan or deletion clears the selection, so no hidden file stays
        // chosen for deletion.
        selectedFiles.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(shownFiles.isEmpty() ? View.VISIBLE : View.GONE);
        updateDeleteButton();
    }

    /**
     * Any kind other than type or age is handled as size.
     */
    public void onFilterChosen(int filterKind, int index) {
        if (filterKind == FILTER_TYPE) {
            typeIndex = index;
        } else if (filterKind == FILTER_AGE) {
            ageIndex = index;
        } else {
            sizeIndex = index;
        }
        updateFilterViews();
        // Size is passed to the presenter's scan, so changing it rescans; type and age only
        // refilter allFiles.
        if (filterKind == FILTER_SIZE) {
            scan();
        } else {
            applyFilters();
        }
    }

    public void updateFilterViews() {
        // The same index picks the label here and the option value in applyFilters. The label
        // arrays must therefore follow the order of TYPE_OPTIONS and AGE_OPTIONS_DAYS.
        typeFilterView.setText(getResources().getStringArray(R.array.big_files_type_filters)[typeIndex]);
        ageFilterView.setText(getResources().getStringArray(R.array.big_files_age_filters)[ageIndex]);
        sizeFilterView.setText(getString(R.string.big_files_size_filter, SIZE_OPTIONS_MB[sizeIndex]));
    }

    public void updateDeleteButton() {
        long size = 0;
        for (FileInfo file : selectedFiles) {
            size += file.size;
        }
        // Disabled when nothing is chosen; otherwise the label shows the count and the total size.
        deleteButton.setEnabled(!selectedFiles.isEmpty());
        deleteButton.setText(selectedFiles.isEmpty() ? getString(R.string.delete)
                : getString(R.string.btn_delete_files, selectedFiles.size(), SizeFormatter.formatSize(size)));
    }

    public void deleteSelectedFiles() {
        // The presenter gets a copy, so later taps on the list do not change the set being
        // deleted.
        presenterDelegate.getPresenter().deleteFiles(new HashSet<>(selectedFiles));
    }

    public final class FilesAdapter extends RecyclerView.Adapter<FileViewHolder> {
        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_big_file, parent, false));
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            FileInfo file = shownFiles.get(position);
            holder.nameView.setText(file.name);
            holder.infoView.setText(getString(R.string.big_file_info, SizeFormatter.formatSize(file.size),
                    DateUtils.formatDateTime(ScanBigFilesActivity.this, file.lastModified, DateUtils.FORMAT_SHOW_DATE)));
            holder.checkBox.setChecked(selectedFiles.contains(file));
            holder.itemView.setOnClickListener(v -> {
                // remove returns false when the file was not chosen, so the tap adds it; otherwise
                // the tap removes it.
                if (!selectedFiles.remove(file)) {
                    selectedFiles.add(file);
                }
                // Uses the holder's current position rather than the bound one, since positions
                // can shift after binding.
                notifyItemChanged(holder.getBindingAdapterPosition());
                updateDeleteButton();
            });
        }

        @Override
        public int getItemCount() {
            return shownFiles.size();
        }
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView infoView;
        public final CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    /** Single-choice list of one filter: 1 type, 2 age, 3 minimum size. */
    public static class TypeFilterDialogFragment extends ThinkDialogFragment.HostedDialogFragment<ScanBigFilesActivity> {
        public static TypeFilterDialogFragment newInstance(int filterKind) {
            TypeFilterDialogFragment fragment = new TypeFilterDialogFragment();
            Bundle args = new Bundle();
            args.putInt("filter_kind", filterKind);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int filterKind = requireArguments().getInt("filter_kind");
            ScanBigFilesActivity activity = (ScanBigFilesActivity) requireActivity();
            String[] labels;
            int checked;
            if (filterKind == FILTER_TYPE) {
                labels = getResources().getStringArray(R.array.big_files_type_filters);
                checked = activity.typeIndex;
            } else if (filterKind == FILTER_AGE) {
                labels = getResources().getStringArray(R.array.big_files_age_filters);
                checked = activity.ageIndex;
            } else {
                // Size labels are built from SIZE_OPTIONS_MB, so they match the values that scan
                // uses.
                labels = new String[SIZE_OPTIONS_MB.length];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = getString(R.string.big_files_size_filter, SIZE_OPTIONS_MB[i]);
                }
                checked = activity.sizeIndex;
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.choiceItems = new ArrayList<>();
            for (int i = 0; i < labels.length; i++) {
                ThinkDialogFragment.ChoiceItem item = new ThinkDialogFragment.ChoiceItem(labels[i]);
                // Marks the current choice from the activity's index for this filter.
                item.checked = i == checked;
                builder.choiceItems.add(item);
            }
            builder.choiceClickListener = (dialog, which) -> {
                // The activity is looked up at tap time; if the fragment is detached, the choice
                // is ignored.
                ScanBigFilesActivity host = (ScanBigFilesActivity) getActivity();
                if (host != null) {
                    host.onFilterChosen(filterKind, which);
                }
            };
            return builder.create();
        }
    }

    /** Asks before the chosen files are deleted for good. */
    public static class ConfirmDeleteDialogFragment extends ThinkDialogFragment.HostedDialogFragment<ScanBigFilesActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ScanBigFilesActivity activity = (ScanBigFilesActivity) requireActivity();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_delete_big_files);
            // The count is read when the dialog is built, while deleteSelectedFiles uses the
            // selection as it stands at the tap.
            builder.setMessage(getString(R.string.dialog_message_delete_big_files, activity.selectedFiles.size()));
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                ScanBigFilesActivity host = (ScanBigFilesActivity) getActivity();
                if (host != null) {
                    host.deleteSelectedFiles();
                }
            }, true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
