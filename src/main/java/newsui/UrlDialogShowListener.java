package newsui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import fancy.lib.news.ui.activity.NewsActivity;
import fancy.lib.news.ui.activity.NewsDeveloperActivity;

/**
 * Gives the news developer's URL dialog its "View" action once the dialog is shown: the entered
 * page opens as news in debug mode (no tracking); an empty field keeps the dialog open.
 */
public final class UrlDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MaterialEditText editText;
    public final NewsDeveloperActivity.UrlInputDialog fragment;

    public UrlDialogShowListener(AlertDialog dialog, MaterialEditText editText, NewsDeveloperActivity.UrlInputDialog fragment) {
        this.dialog = dialog;
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String url = editText.getText() == null ? "" : editText.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                editText.requestFocus();
                return;
            }
            Intent intent = new Intent(fragment.requireContext(), NewsActivity.class);
            intent.putExtra("news://contnet_url", url);
            intent.putExtra("news://is_debug", true);
            fragment.startActivity(intent);
            fragment.dismissSafely();
        });
    }
}
