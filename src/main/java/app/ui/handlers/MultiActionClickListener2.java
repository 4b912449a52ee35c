/*
 * Handles four clicks chosen by actionType: 0 asks for storage access for video compression, 1
 * closes the network speed test screen, 2 asks the user to confirm cancelling a progress dialog,
 * and any other value toggles selection of all images in the group whose header was tapped. Each
 * target must be the type its case casts to.
 */
package app.ui.handlers;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import dialogs.ProgressCancelListener;

import fancy.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import grouped.GroupedAdapter;

import imagegroups.GroupedImageAdapter;

import io.bidmachine.R;

import logging.Logger;

import permission.PermissionHelper;

import app.image.ImageList;

import java.util.ArrayList;
import java.util.HashSet;

public final class MultiActionClickListener2 implements View.OnClickListener {
	public final int actionType;
	public final Object target;

	public MultiActionClickListener2(Object target, int type) {
		this.actionType = type;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0: {
				VideoCompressMainActivity activity = (VideoCompressMainActivity) target;
				int index = VideoCompressMainActivity.DEFAULT_INDEX;
				// Below API 30 the legacy read and write storage permissions are requested at
				// runtime; from API 30 a permission guide screen for all-files access is opened
				// instead. Both paths pass the same request code, 257.
				if (Build.VERSION.SDK_INT < 30) {
					ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 257);
				} else {
					Logger logger = PermissionHelper.LOG;
					PermissionRequestAutoCloseActivity.start(activity, "manage_all_file", 257);
				}
				break;
			}
			case 1: {
				PrepareNetworkSpeedTestActivity act = (PrepareNetworkSpeedTestActivity) target;
				int code = PrepareNetworkSpeedTestActivity.DEFAULT_INDEX;
				act.finish();
				break;
			}
			case 2: {
				ProgressDialogFragment fragment = (ProgressDialogFragment) target;
				FragmentActivity act = fragment.getActivity();
				// A fragment that is not attached has no activity, and the click then does
				// nothing.
				if (act != null) {
					ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(act);
					builder.setTitle(R.string.cancel);
					builder.setMessage(fancysecurity.clean.battery.phonemaster.R.string.th_cancel_confirm);
					builder.setPositiveButton(R.string.yes, new ProgressCancelListener(), true);
					builder.setNegativeButton(R.string.no, null);
					// The confirm dialog is kept on the fragment, and its owner activity is set
					// before it is shown.
					fragment.cancelConfirmDialog = builder.create();
					fragment.cancelConfirmDialog.setOwnerActivity(act);
					fragment.cancelConfirmDialog.show();
				}
				break;
			}
			default: {
				GroupedImageAdapter.HeaderViewHolder holder = (GroupedImageAdapter.HeaderViewHolder) target;
				GroupedImageAdapter adapter = holder.adapter;
				// pos is one past the header's adapter position, so pos - 1 maps back to the
				// header when its group is looked up.
				int pos = holder.getBindingAdapterPosition() + 1;
				ImageList group = (ImageList) adapter.getGroup(GroupedAdapter.GroupPositions.findPosition(pos - 1, adapter.groups).groupIndex);
				if (group != null) {
					ArrayList images = group.items;
					HashSet selected = group.selected;
					// A selected set at least as large as the image list counts as fully selected
					// and is cleared; otherwise all images are added to it.
					if (selected.size() >= images.size()) {
						selected.clear();
					} else {
						selected.addAll(images);
					}
					// The range starts at the header, with a count of images.size() + 1. For
					// example, a header at 4 with 3 images gives start 4 and count 4. Payload is
					// 1.
					adapter.notifyItemRangeChanged(pos - 1, images.size() + 1, 1);
					adapter.notifySelectionChanged();
				}
				break;
			}
		}
	}
}
