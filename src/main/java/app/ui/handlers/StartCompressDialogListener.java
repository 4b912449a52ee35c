/*
 * Continue handler of the replace-original dialog. It maps the preview's videos into a list, then
 * starts VideoCompressingActivity for a result, passing the list, the compression level and the
 * checkbox state as extras.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class StartCompressDialogListener implements DialogInterface.OnClickListener {
    public final VideoCompressPreviewActivity activity;
    public final CheckBox checkBox;

    public StartCompressDialogListener(VideoCompressPreviewActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final VideoCompressPreviewActivity previewActivity = activity;
        // Each video passes through VideoListItemMapper. The result is copied into an ArrayList
        // below because Collectors.toList does not promise a Serializable list type.
        List data = (List) previewActivity.videoList.stream()
                .map(new VideoListItemMapper())
                .collect(Collectors.toList());
        final int level =
                previewActivity.compressionLevel;
        // Read at click time, so it reflects whatever the user left checked.
        final boolean keep = checkBox.isChecked();
        final Intent intent = new Intent(previewActivity,
                VideoCompressingActivity.class);
        intent.putExtra("vca:video_list", new ArrayList(data));
        intent.putExtra("vca:compress_level", level);
        intent.putExtra("vca:save_replaced", keep);
        // The result returns to the preview activity under this request code.
        previewActivity.startActivityForResult(intent, 274);
    }
}
