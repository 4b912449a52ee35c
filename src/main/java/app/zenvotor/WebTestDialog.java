/*
 * Builds a list dialog titled "Web Test" with five test page entries and passes item clicks to
 * WebTestSelectListener.
 */
package app.zenvotor;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import browser.BrowserFragment;

import java.util.ArrayList;

public class WebTestDialog extends ThinkDialogFragment.HostedDialogFragment<BrowserFragment> {
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The order of these entries must match the index checks in WebTestSelectListener.
        // Positions 0 to 3 open their own pages, and position 4, "Sample Test", falls through to
        // that listener's last branch.
        ArrayList<ThinkDialogFragment.ListItem> items = new ArrayList<>();
        items.add(new ThinkDialogFragment.ListItem("Google Test"));
        items.add(new ThinkDialogFragment.ListItem("Download Test"));
        items.add(new ThinkDialogFragment.ListItem("Download Test - MP4"));
        items.add(new ThinkDialogFragment.ListItem("Upload Test"));
        items.add(new ThinkDialogFragment.ListItem("Sample Test"));

        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
        builder.title = "Web Test";
        builder.onItemClickListener = new WebTestSelectListener(this);
        builder.items = items;
        return builder.create();
    }

}
