/*
 * Screen that scans for similar photos and lets the user move the selected ones to the recycle
 * bin. onCreate wires the title bar, the select-all box, the clean and junk buttons and a 4-column
 * photo grid, then starts the presenter's scan. The presenter answers through showSimilarPhotos
 * and showCleanComplete. The adapter's selection listener keeps the clean button's label and
 * enabled state in step with the selection. The nested dialog asks for confirmation before the
 * clean; its positive button goes through CleanConfirmDialogListener.
 */
package fancy.lib.similarphoto.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.applock.listener.ActivityActionClickListener;
import app.ui.listener.CleanConfirmDialogListener;
import app.ui.listener.FinishMainClickListener;
import app.ui.listener.PerformCleanClickListener;
import app.ui.listener.PerformCleanToggleListener;
import app.ui.listener.PhotoSpanSizeLookup;
import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import photomodel.PhotoGroupItem;
import photopresenter.SimilarPhotoPresenter;
import recyclebin.SimilarPhotoAdapter;

/**
 * Similar photos: groups of look-alike photos with all but the best selected; the selected ones
 * are moved to the photo recycle bin after a confirmation.
 */
@PresenterBinding(SimilarPhotoMainPresenter.class)
public class SimilarPhotoMainActivity extends PerformCleanActivity<SimilarPhotoPresenter> implements SimilarPhotoPresenter.View {
    /**
     * Holds the photo groups and the selection; it reports the selected count and total size to
     * the listener set in onCreate.
     */
    public SimilarPhotoAdapter adapter;
    /** The same adapter; the clean button reads it under this name. */
    public SimilarPhotoAdapter photoAdapter;
    public GridLayoutManager gridLayoutManager;
    public CheckBox selectAllCheckBox;
    private TextView statusView;
    private Button cleanButton;
    private Button junkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_similar_photos);
        // The title bar's text button opens the recycle bin, where the cleaned photos can be seen
        // again.
        configure.setBackClickListener(new FinishMainClickListener(this));
        // The recycle bin keeps the cleaned photos for a while
        configure.titleBar.buttonItems.add(new TitleBar.ButtonItem(null, new TitleBar.TextRes(R.string.title_recycle_bin),
                (TitleBar.TitleButtonClickListener) v -> startActivity(new Intent(this, SimilarPhotoRecycleBinActivity.class))));
        configure.apply();
        statusView = findViewById(R.id.tv_status);
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        selectAllCheckBox.setOnClickListener(new PerformCleanToggleListener(this, 0));
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ActivityActionClickListener(this, 2));
        junkButton = findViewById(R.id.btn_clean_junk);
        junkButton.setOnClickListener(new PerformCleanClickListener(this, 0));
        adapter = new SimilarPhotoAdapter();
        // Both fields must point to the one adapter, or the clean button and the selection
        // callbacks would act on different data.
        photoAdapter = adapter;
        adapter.listener = (count, size) -> {
            // Runs on every selection change, so nothing can be cleaned while no photo is
            // selected.
            cleanButton.setEnabled(count > 0);
            // The size is shown in short form; for example, 3 photos of 2,500,000 bytes in all
            // give a count of 3 and a size such as "2.5 MB".
            cleanButton.setText(getString(R.string.btn_clean_selected_photos, count, Formatter.formatShortFileSize(this, size)));
        };
        RecyclerView recyclerView = findViewById(R.id.rv_photos);
        gridLayoutManager = new GridLayoutManager(this, 4);
        // The lookup decides how many of the 4 columns each item spans.
        gridLayoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The status says scanning until the presenter calls showSimilarPhotos with the result.
        statusView.setText(R.string.text_scanning_photos);
        presenterDelegate.getPresenter().startScan();
    }

    @Override
    public void showSimilarPhotos(List<PhotoGroupItem> groups) {
        // An empty result shows the no-photos text; otherwise the status line is cleared.
        statusView.setText(groups.isEmpty() ? getString(R.string.text_no_similar_photos) : "");
        // The box is checked whenever there are groups to match the preselected photos, and
        // unchecked when the list is empty.
        selectAllCheckBox.setChecked(!groups.isEmpty());
        adapter.setGroups(groups);
    }

    @Override
    public void showCleanComplete(int count, long size) {
        statusView.setText(getString(R.string.text_photos_cleaned, count, Formatter.formatShortFileSize(this, size)));
        // The junk button appears only after a clean has finished.
        junkButton.setVisibility(View.VISIBLE);
        // Scans again so the list drops the photos that were just moved to the recycle bin.
        presenterDelegate.getPresenter().startScan();
    }

    /** The junk scan was opened from the result; this screen is done. */
    public void onJunkScanStarted() {
        finish();
    }

    /** Confirms moving photos to the recycle bin: all selected, or one group's ("clean_group"). */
    public static class ConfirmCleanDialogFragment extends ThinkDialogFragment.HostedDialogFragment<SimilarPhotoMainActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The arguments must hold "count" and "size"; a missing key is read as 0.
            Bundle args = requireArguments();
            return new AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.text_clean_photos_confirm, args.getInt("count"),
                            Formatter.formatShortFileSize(requireContext(), args.getLong("size"))))
                    .setPositiveButton(R.string.btn_clean_photos, new CleanConfirmDialogListener(this, args, 0))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }

    /** The same confirmation under the name the clean button opens it by. */
    public static class ConfirmCleanPhotosDialogFragment extends ConfirmCleanDialogFragment {
    }
}
