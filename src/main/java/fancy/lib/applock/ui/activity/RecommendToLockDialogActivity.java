/*
 * Shows a dialog suggesting the user lock one app, then closes the host activity when the dialog
 * is dismissed. The app name and package come from intent extras and are copied into the
 * fragment's arguments. The fragment builds a custom view with the app icon, a formatted message,
 * a cancel button and a lock button.
 */
package fancy.lib.applock.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.applock.listener.FinishActivityClickListener;
import app.applock.listener.LockAppConfirmListener;

import glideapp.GlideApp;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

import applockmodel.ScanItem;

public class RecommendToLockDialogActivity extends DialogFragmentActivity {

    @Override
    public final void showDialogFragment() {
        Intent intent = getIntent();
        String appName = intent.getStringExtra("app_name");
        String packageName = intent.getStringExtra("package_name");
        RecommendToLockDialogFragment dialogFragment = new RecommendToLockDialogFragment();
        // Back presses and outside touches do not dismiss the dialog, so it ends only through its
        // buttons.
        dialogFragment.setCancelable(false);
        // Passing values as fragment arguments lets them survive the fragment being recreated by
        // the system.
        Bundle bundle = new Bundle();
        bundle.putString("app_name", appName);
        bundle.putString("package_name", packageName);
        dialogFragment.setArguments(bundle);
        dialogFragment.showSafely(this, "RecommendToLockDialogFragment");
    }

    public static class RecommendToLockDialogFragment extends ThinkDialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            String appName = arguments.getString("app_name");
            String packageName = arguments.getString("package_name");
            // The lock listener is given the application context rather than the fragment's.
            Context context = getContext().getApplicationContext();

            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            ImageView tipIv = view.findViewById(R.id.iv_tip);
            tipIv.setImageResource(R.drawable.img_vector_recommend_to_lock);

            TextView detailTv = view.findViewById(R.id.tv_desc);
            ImageView appIconView = view.findViewById(io.bidmachine.R.id.iv_app_icon);

            // Html.fromHtml renders markup in the string; a null app name is formatted as the text
            // "null".
            detailTv.setText(Html.fromHtml(getString(R.string.dialog_title_recommend_to_lock, appName)));
            ScanItem scanItem = new ScanItem(packageName);
            // Glide loads the icon from a ScanItem built from the package name.
            GlideApp.with(view).load(scanItem).into(appIconView);

            Button cancelBtn = view.findViewById(R.id.btn_negative);
            cancelBtn.setText(io.bidmachine.R.string.cancel);
            cancelBtn.setOnClickListener(new FinishActivityClickListener(this, 0));

            Button lockBtn = view.findViewById(R.id.btn_positive);
            lockBtn.setText(R.string.lock);
            lockBtn.setOnClickListener(new LockAppConfirmListener(this, packageName, context));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // 8 is the value of View.GONE; the text is carried by the custom view set next.
            builder.titleVisibility = 8;
            builder.customView = view;
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // Finishing here keeps the host activity from staying open after the dialog is gone.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
