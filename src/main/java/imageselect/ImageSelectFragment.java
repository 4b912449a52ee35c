/*
 * The screen where photos are chosen for compression. It shows month-grouped photos from
 * ImageSelectPresenter in a four-column grid. showImages replaces the adapter's groups, and each
 * selection change updates select-all and the compress button's count. The title opens
 * AlbumPickerDialog through MultiClickListener, and an album picked there calls
 * presenter.loadAlbum. The compress button passes the selected paths to PhotoCompressingActivity
 * and closes this activity.
 */
package imageselect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.image.ImageGroup;
import app.image.ImageList;
import app.image.ImageModel;
import app.image.ImageSlot;
import app.transfer.DataHolder;
import app.ui.handlers.MainActionClickListener;
import app.ui.handlers.MultiActionClickListener;
import app.ui.handlers.MultiClickListener;
import fancy.lib.common.ui.view.ImageCheckBox;
import fancy.lib.photocompress.ui.activity.PhotoCompressSelectActivity;
import fancy.lib.photocompress.ui.activity.PhotoCompressingActivity;
import fancysecurity.clean.battery.phonemaster.R;
import grouped.GroupedAdapter;
import imageadapter.AlbumAdapter;
import imagegroups.GroupedImageAdapter;
import mvp.PresenterBinding;
import mvpview.PresenterFragment;

/**
 * The photo compress picker: the recent photos (or one album's, picked from the title) in a grid
 * by month, with select-all and a compress button that hands the chosen photos to
 * PhotoCompressingActivity.
 */
@PresenterBinding(ImageSelectPresenter.class)
public final class ImageSelectFragment extends PresenterFragment<ImageSelectPresenter> implements ImageSelectView, GroupedImageAdapter.SelectionListener {
    /** The album behind each row of the album dialog; rebuilt each time the dialog opens. */
    public final HashMap<ImageSlot, ImageGroup> albumMap = new HashMap<>();
    /** Set once the first photos are shown. */
    public boolean isReady;
    /**
     * Shows "recently" or the picked album's name; AlbumPickerCallback sets it.
     */
    public TextView titleText;
    public ImageCheckBox selectAllCheck;
    /**
     * Created in onViewCreated; showImages does nothing before then.
     */
    public GroupedImageAdapter adapter;
    public Button compressButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_back).setOnClickListener(new MainActionClickListener(this, 4));
        titleText = view.findViewById(R.id.tv_title);
        // Starts on "recently" because the presenter first shows all photos.
        titleText.setText(R.string.recently);
        titleText.setOnClickListener(new MultiClickListener(this, 3));
        selectAllCheck = view.findViewById(R.id.cb_select_all);
        view.findViewById(R.id.v_select_all).setOnClickListener(new MultiActionClickListener(this, 3));
        compressButton = view.findViewById(R.id.btn_compress);
        // Selection state lives in the adapter, so the button reads it there when pressed.
        compressButton.setOnClickListener(v -> compressSelected());

        adapter = new GroupedImageAdapter();
        adapter.listener = this;
        // Four columns. Each photo takes one span, and headers span all four through the lookup
        // below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A month header takes the whole row.
                return GroupedAdapter.GroupPositions.getItemType(position, adapter.groups) == 1 ? 4 : 1;
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Sets the initial state before any photos arrive: nothing selected, the button disabled
        // and showing a count of 0.
        onSelectionChanged();
    }

    @Override
    public void showImages(ArrayList<ImageList> groups) {
        // The presenter can report before the view exists, and those photos are then dropped.
        if (adapter == null) {
            return;
        }
        adapter.setGroups(groups);
        // A full refresh, because the rows and month headers all change.
        adapter.notifyDataSetChanged();
        isReady = true;
        onSelectionChanged();
    }

    @Override
    public void onSelectionChanged() {
        // Drives both the button's enabled state and its label. Three selected photos give an
        // enabled button with 3 in its text.
        int count = adapter.getSelectedImages().size();
        selectAllCheck.setChecked(adapter.isAllSelected());
        compressButton.setEnabled(count > 0);
        compressButton.setText(getString(R.string.btn_compress_selected_photos, count));
    }

    private void compressSelected() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageModel image : adapter.getSelectedImages()) {
            paths.add(image.path);
        }
        // A guard for an empty selection, although the button is already disabled then.
        if (paths.isEmpty()) {
            return;
        }
        startActivity(new Intent(requireContext(), PhotoCompressingActivity.class)
                .putStringArrayListExtra(PhotoCompressSelectActivity.EXTRA_PATHS, paths));
        // Finishing the activity means a back press from the compressing screen does not return to
        // the picker.
        requireActivity().finish();
    }

    /**
     * The album list, shown as a child of the picker: "recently" first, then the albums that
     * MultiClickListener put under "album_list".
     */
    public static final class AlbumPickerDialog extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads the album list stored in DataHolder. Without one the dialog still opens,
            // showing only the "recently" row.
            Object slots = DataHolder.getInstance().get("album_list");
            AlbumAdapter albumAdapter = new AlbumAdapter(slots instanceof ArrayList ? (ArrayList<ImageSlot>) slots : new ArrayList<>());
            albumAdapter.callback = new AlbumPickerCallback(this);
            RecyclerView recyclerView = new RecyclerView(requireContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(albumAdapter);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.title_albums);
            // The builder's contentView field places the list inside the dialog.
            builder.contentView = recyclerView;
            return builder.create();
        }
    }
}
