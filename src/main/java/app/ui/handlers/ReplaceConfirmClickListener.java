/*
 * Handles a click for two screens, chosen by type. Type 0 builds the replace-original confirm
 * dialog for VideoCompressPreviewActivity. The dialog has a custom view with a pre-checked
 * checkbox, a plural message carrying the video count, a Continue button that starts compression
 * through StartCompressDialogListener, and a Cancel button. Any other type finishes a
 * GameAssistantAnimActivity.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.gameassistant.ui.activity.GameAssistantAnimActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class ReplaceConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final AppBaseActivity activity;

    public ReplaceConfirmClickListener(AppBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0:
                final VideoCompressPreviewActivity previewActivity = (VideoCompressPreviewActivity) activity;
                final Object[] args = new Object[1];
                // Display confirm dialog
                View dialogView = LayoutInflater.from(v.getContext())
                        .inflate(R.layout.dialog_confirm_replace_original_video, null);
                final CheckBox checkBox1 = dialogView.findViewById(R.id.cb_replace_original);
                // The box starts checked. StartCompressDialogListener reads its state only when
                // Continue is pressed, so the user's final choice is what gets sent.
                checkBox1.setChecked(true);

                final ThinkDialogFragment.Builder alert = new ThinkDialogFragment.Builder(v.getContext());
                alert.setPositiveButton(R.string.th_continue,
                        new StartCompressDialogListener(previewActivity, checkBox1), true);
                alert.setNegativeButton(io.bidmachine.R.string.cancel, new EmptyDialogClickListener());
                // Message with the number of selected videos
                args[0] = previewActivity.videoList.size();
                // The count both picks the plural form and fills the format argument; for example,
                // 3 videos select the form for 3 and insert 3 into it.
                alert.message = previewActivity.getResources().getQuantityString(R.plurals.confirm_video_compress_replaced_hint,
                        previewActivity.videoList.size(), args);
                alert.customView = dialogView;
                alert.create().show();
                return;

            default:
                ((GameAssistantAnimActivity) activity)
                        .finish();
        }
    }
}
