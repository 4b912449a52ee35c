/*
 * Bottom sheet that asks the user to confirm deleting one bookmark, built from the bookmark_id and
 * title in its arguments. Cancel goes to SwitchClickListener with type 0, which only closes the
 * sheet. Delete goes to DeleteBookmarkClickListener, which closes the sheet and removes the
 * bookmark.
 */
package app.zenvotor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import browser.BrowserFragment;
import bottomsheet.BottomSheetBase;
import fancysecurity.clean.battery.phonemaster.R;

public class DeleteBookmarkDialog extends BottomSheetBase.BottomSheetFragment<BrowserFragment> {
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_browser_confirm, container, false);

        // Arguments must be set before the view is created, since getArguments() is used without a
        // null check; a missing bookmark_id reads as 0.
        long bookmarkId = getArguments().getLong("bookmark_id");
        String title = getArguments().getString("title");

        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(R.string.delete_bookmark_confirm);

        TextView tvNegative = view.findViewById(R.id.btn_negative);
        tvNegative.setText(io.bidmachine.R.string.cancel);
        tvNegative.setOnClickListener(new SwitchClickListener(this, 0));

        TextView tvPositive = view.findViewById(R.id.btn_positive);
        tvPositive.setText(R.string.delete);
        tvPositive.setOnClickListener(new DeleteBookmarkClickListener(this, bookmarkId));
        return view;
    }
}
