package app.zenvotor;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.CommonDialog;

import browserui.BrowserFragment;

import java.util.ArrayList;

/**
 * Each item's list position becomes the `which` value in WebTestSelectListener. Inserting or
 * reordering items changes which URL each label opens.
 */
public class WebTestDialog extends CommonDialog.HostedDialogFragment<BrowserFragment> {
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ArrayList<CommonDialog.Item> items = new ArrayList<>();
        items.add(new CommonDialog.Item("Google Test"));
        items.add(new CommonDialog.Item("Download Test"));
        items.add(new CommonDialog.Item("Download Test - MP4"));
        items.add(new CommonDialog.Item("Upload Test"));
        // This last item is served by the else branch of the selector.
        items.add(new CommonDialog.Item("Sample Test"));

        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.title = "Web Test";
        builder.onItemClickListener = new WebTestSelectListener(this);
        builder.items = items;
        return builder.create();
    }

}
