/*
 * Builds the app-update dialog from a LatestVersionInfo passed as a fragment argument, so it must
 * be created through newInstance for onCreateDialog to find the "versionInfo" parcelable. The
 * dialog fills the title and description from the info, wires the update button to
 * UpdateButtonClickListener, and hides the later button when the update is forced. It starts a
 * background thread for the title image and attaches DialogAutoClickListener, which runs when the
 * dialog is shown.
 */
package app.appupdate;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ironsource.ch_2;
import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The app-update dialog: title image, title, description lines and the update button
 * (closeButton), which runs the mode in the "versionInfo" argument.
 */
public class CloseHandler extends ThinkDialogFragment {
    public View closeButton;
    public ImageView imageView;

    public static CloseHandler newInstance(LatestVersionInfo info) {
        CloseHandler fragment = new CloseHandler();
        Bundle args = new Bundle();
        args.putParcelable("versionInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments or a missing parcelable both give null, and then the fallback dialog
        // is returned instead.
        LatestVersionInfo info = getArguments() == null ? null : getArguments().getParcelable("versionInfo");
        if (info == null)
            return createFallbackDialog();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update, null);
        imageView = view.findViewById(R.id.iv_update_image);
        TextView title = view.findViewById(R.id.tv_update_title);
        // A blank title falls back to the "new version available" string filled with versionName.
        title.setText(!TextUtils.isEmpty(info.title) ? info.title
                : getString(R.string.title_new_version_available, info.versionName));
        TextView description = view.findViewById(R.id.tv_update_description);
        // Null descriptions leave the layout's own text. Otherwise the lines are joined with
        // newlines, so ["Fix", "Faster"] shows as two lines.
        if (info.descriptions != null)
            description.setText(TextUtils.join("\n", info.descriptions));
        // The button is stored in the field so other helpers that get this fragment can reach it.
        closeButton = view.findViewById(R.id.btn_update_now);
        closeButton.setOnClickListener(new UpdateButtonClickListener(this, info));
        // A forced update can't be put off unless the installed version is already skippable.
        boolean forced = info.forceUpdateEnabled && !UpdateController.getInstance().isUpdateSkippable();
        View later = view.findViewById(R.id.btn_update_later);
        // When the update is forced, hiding the later button and calling setCancelable(false)
        // together stop back presses and outside touches from dismissing it.
        later.setVisibility(forced ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dismissSafely());
        setCancelable(!forced);
        if (!TextUtils.isEmpty(info.imageUrl)) {
            // The preloaded title image is decoded off the main thread and shown while attached.
            new Thread(new DetachSafeRunner(this, new ch_2(this, 3))::runIfAttached).start();
        }
        // A plain Dialog holds the inflated view, so the fields set above point into the shown
        // layout.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogAutoClickListener(this));
        return dialog;
    }
}
