/*
 * The photo recycle bin screen: the presenter hands over groups of recycled photos, each labelled
 * by the days left before it is deleted. showPhotos flattens the groups into the adapter's photo
 * list and refreshes the grid, the buttons and the empty view. The delete and restore buttons act
 * on the adapter's selection. Deletion for good goes through the confirmation dialog at the end.
 */
package fancy.lib.similarphoto.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.applock.listener.ActivityClickListener;
import app.listeners2.ActivityFinishClickListener;
import app.ui.listener.DeleteConfirmDialogListener;
import app.ui.listener.RecycleBinClickListener;
import app.ui.listener.RecycleBinSpanSizeLookup;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import recyclebin.RecycleBinPhotoAdapter;
import recyclebinmodel.RecycleBinPhotoGroup;

/**
 * The photo recycle bin: recycled photos grouped by days left before they are deleted; the
 * selected ones can be restored or deleted for good.
 */
@PresenterBinding(PhotoRecycleBinPresenter.class)
public class SimilarPhotoRecycleBinActivity extends AppBaseActivity<PhotoRecycleBinPresenter> {
    public static final int defaultFlag = 0;

    /**
     * Holds the groups plus a flat list of all their photos, and updates the delete and restore
     * buttons through updateButtons.
     */
    public RecycleBinPhotoAdapter adapter;
    /** The same adapter; the restore button reads it under this name. */
    public RecycleBinPhotoAdapter photoAdapter;
    public GridLayoutManager gridLayoutManager;
    public Button deleteButton;
    public Button restoreButton;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_recycle_bin);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_photo_recycle_bin);
        configure.setBackClickListener(new ActivityFinishClickListener(this, 1));
        configure.apply();
        emptyView = findViewById(R.id.tv_empty);
        adapter = new RecycleBinPhotoAdapter();
        // Both fields must point to the one adapter, or the restore button would read a different
        // selection than the grid shows.
        photoAdapter = adapter;
        // Adapter events reach this screen through this holder of the activity.
        adapter.callback = new AdapterListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_photos);
        gridLayoutManager = new GridLayoutManager(this, 4);
        // The lookup decides how many of the 4 columns each item takes.
        gridLayoutManager.setSpanSizeLookup(new RecycleBinSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);
        deleteButton.setOnClickListener(new RecycleBinClickListener(this, 0));
        restoreButton.setOnClickListener(new ActivityClickListener(this, 2));
        // Called before any photos arrive, so the buttons start in the state the adapter gives for
        // an empty selection.
        adapter.updateButtons();
    }

    public void showPhotos(List<RecycleBinPhotoGroup> groups) {
        // Rebuilt from scratch each time, so photos from an earlier call never stay in the list.
        adapter.photos.clear();
        for (RecycleBinPhotoGroup group : groups) {
            // The plural form is picked by leftDays, which is also passed as the number in the
            // text, so 1 and 3 days get their own grammatical forms.
            group.title = getResources().getQuantityString(R.plurals.text_days_left, group.leftDays, group.leftDays);
            // Photos are added group by group, so the flat list keeps the same order as the
            // groups.
            adapter.photos.addAll(group.children);
        }
        adapter.setGroups(groups, true);
        adapter.notifyDataSetChanged();
        // Run after the data change so the buttons match the new contents.
        adapter.updateButtons();
        // The empty view is shown only when there are no groups at all.
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Hands the adapter's events (selection changes, photo taps) to this screen. */
    public static final class AdapterListener {
        public final SimilarPhotoRecycleBinActivity activity;

        public AdapterListener(SimilarPhotoRecycleBinActivity activity) {
            this.activity = activity;
        }
    }

    /** Confirms deleting the selected photos for good. */
    public static class ConfirmDeletePhotosPermanentlyDialogFragment extends ThinkDialogFragment.HostedDialogFragment<SimilarPhotoRecycleBinActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Only the positive button deletes; cancel just closes the dialog and leaves the
            // photos in the bin.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.text_delete_photos_permanently)
                    .setPositiveButton(R.string.btn_delete_photos, new DeleteConfirmDialogListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
