/*
 * Shows the file recycle bin as a three-column grid. showFiles flattens the groups into rows, each
 * group followed by its files. FilesAdapter draws a full-width header per group and a tile per
 * file. A tap toggles a tile in selectedFiles, which sets the tile's mask and enables the restore
 * and delete buttons. The buttons hand the presenter a copy of the selection, and the toast
 * methods report the counts that come back.
 */
package fancy.lib.whatsappcleaner.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cleanercontract.FileRecycleBinContract;
import cleanercontract.FileRecycleBinView;
import cleanerdata.JunkMessageSource;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.whatsappcleaner.model.RecycledFile;
import fancy.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;
import fancy.lib.whatsappcleaner.ui.view.ImageFrameLayout;
import fancysecurity.clean.battery.phonemaster.R;
import model.RecycledFileGroup;
import mvp.PresenterBinding;
import utils.SizeFormatter;

/**
 * The file recycle bin: files moved here stay 7 days, grouped by the days they have left; the
 * chosen ones are restored or deleted for good.
 */
@PresenterBinding(FileRecycleBinPresenter.class)
public class FileRecycleBinActivity extends AppBaseActivity<FileRecycleBinContract> implements FileRecycleBinView {
    /**
     * Mixes RecycledFileGroup headers and RecycledFile entries; adapter positions index into it,
     * and the span lookup and view type both branch on the element class.
     */
    public final List<Object> rows = new ArrayList<>();
    /**
     * HashSet membership follows RecycledFile.equals, which compares id only, so a file object
     * rebuilt with the same id counts as already selected.
     */
    public final HashSet<RecycledFile> selectedFiles = new HashSet<>();
    public FilesAdapter adapter;
    public Button restoreButton;
    public Button deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_recycle_bin);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_recycle_bin);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        RecyclerView list = findViewById(R.id.rv_files);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take all 3 spans, filling a row; files take one each, three per row.
                return rows.get(position) instanceof RecycledFileGroup ? 3 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        adapter = new FilesAdapter();
        list.setAdapter(adapter);
        restoreButton = findViewById(R.id.btn_restore);
        // A copy is passed, so later taps don't change the set the presenter works on. Restore
        // goes through startLoadFiles and delete through startCleanFiles.
        restoreButton.setOnClickListener(v -> presenterDelegate.getPresenter().startLoadFiles(new HashSet<>(selectedFiles)));
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(v -> presenterDelegate.getPresenter().startCleanFiles(new HashSet<>(selectedFiles)));
        // Must follow the assignment of both buttons; with nothing selected yet, both start
        // disabled.
        updateButtons();
    }

    @Override
    public void showFiles(List list) {
        rows.clear();
        // The selection is cleared on every new list, since previously selected files may no
        // longer be listed.
        selectedFiles.clear();
        for (Object object : list) {
            // Each element must be a RecycledFileGroup, or the cast throws.
            RecycledFileGroup group = (RecycledFileGroup) object;
            rows.add(group);
            rows.addAll(group.files);
        }
        // The empty view shows only when no group arrived at all.
        findViewById(R.id.v_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    @Override
    public void showRestoreResult(int restoredCount, int failedCount) {
        Toast.makeText(this, getString(R.string.toast_files_restored, restoredCount), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCleanResult(int deletedCount, int failedCount) {
        Toast.makeText(this, getString(R.string.toast_files_deleted_for_good, deletedCount), Toast.LENGTH_SHORT).show();
    }

    public void updateButtons() {
        // Both buttons follow one rule: enabled exactly when at least one file is selected.
        restoreButton.setEnabled(!selectedFiles.isEmpty());
        deleteButton.setEnabled(!selectedFiles.isEmpty());
    }

    public final class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // 1 is a group header and 2 a file tile; onCreateViewHolder branches on the same
            // values.
            return rows.get(position) instanceof RecycledFileGroup ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = getLayoutInflater().inflate(R.layout.list_item_recycle_bin_header, parent, false);
            } else {
                ImageFrameLayout tile = new ImageFrameLayout(parent.getContext(), null);
                // Tile height is a third of the list width, so tiles come out about square. Before
                // the list is measured its width is 0, and 300 px is used instead.
                int size = parent.getWidth() / 3;
                tile.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
                view = tile;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof RecycledFileGroup) {
                // The header layout's root is a TextView. daysLeft both picks the plural form and
                // fills in the number, e.g. 1 gives the singular text.
                RecycledFileGroup group = (RecycledFileGroup) row;
                ((TextView) holder.itemView).setText(getResources().getQuantityString(R.plurals.recycle_bin_days_left,
                        group.daysLeft, group.daysLeft));
                return;
            }
            RecycledFile file = (RecycledFile) row;
            ImageFrameLayout tile = (ImageFrameLayout) holder.itemView;
            tile.sizeText.setText(SizeFormatter.formatSize(file.size));
            tile.setPlayIconVisible(file.category == JunkMessageSource.CATEGORY_VIDEO);
            // Recomputed from selectedFiles on every bind, so a reused holder doesn't keep another
            // file's mask.
            tile.maskView.setVisibility(selectedFiles.contains(file) ? View.VISIBLE : View.GONE);
            // Loads the copy kept at binPath, not the original path. When Glide can't decode it,
            // e.g. a non-media file, the generic file icon shows.
            Glide.with(tile.getImageView()).load(new File(file.binPath)).error(R.drawable.ic_vector_browser_file).into(tile.getImageView());
            tile.setOnClickListener(v -> {
                // remove returns false when the file wasn't selected, so this one call either
                // unselects it or falls through to add.
                if (!selectedFiles.remove(file)) {
                    selectedFiles.add(file);
                }
                // Uses the holder's current position rather than the captured one, which can be
                // stale after the list changes.
                notifyItemChanged(holder.getBindingAdapterPosition());
                updateButtons();
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
