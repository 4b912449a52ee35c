/*
 * Shows a share-the-app prompt as a dialog over a dialog-host activity. showDialogFragment copies
 * the "clean_junk_size" extra from the starting intent into the fragment's arguments. The fragment
 * puts that size, with the app name, into the details text and gives it to the share button's
 * listener. Dismissing the dialog finishes the host, so the activity lasts only as long as its
 * dialog.
 */
package fancy.lib.main.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

import app.listeners2.ActionClickListener;
import app.listeners2.AppShareClickListener;

public class AppShareActivity extends DialogFragmentActivity {
    public static final int initialValue;

    static {
        initialValue = 0;
    }

    public static class ShareAppDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AppShareActivity> {
        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate;
            String string;
            TextView textView;
            inflate = layoutInflater.inflate(R.layout.dialog_suggest_share_app, viewGroup);
            // showDialogFragment always sets these arguments. The size is null if the starting intent
            // had no "clean_junk_size" extra.
            string = getArguments().getString("clean_junk_size");
            Button button = (Button) inflate.findViewById(R.id.btn_share);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
            textView = (TextView) inflate.findViewById(R.id.tv_details);
            // The details message takes two format arguments: the app name first, then the junk
            // size string.
            textView.setText(getString(R.string.msg_app_share_details, new Object[]{getString(R.string.app_name), string}));
            // The share listener gets the same size string that the message shows.
            button.setOnClickListener(new AppShareClickListener(this, string));
            imageView.setOnClickListener(new ActionClickListener(this, 0));
            return inflate;
        }

        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            Activity activity;
            super.onDismiss(dialogInterface);
            activity = getActivity();
            // The host is finished on dismissal unless it is already finishing or the fragment is
            // detached (getActivity() returns null), so finish is not called twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showDialogFragment() {
        Intent intent;
        String stringExtra;
        intent = getIntent();
        // With no intent, no dialog is created.
        if (intent != null) {
            stringExtra = intent.getStringExtra("clean_junk_size");
            ShareAppDialogFragment shareAppDialogFragment = new ShareAppDialogFragment();
            Bundle bundle = new Bundle();
            // A missing extra is stored as null, and the fragment passes it on unchanged.
            bundle.putString("clean_junk_size", stringExtra);
            shareAppDialogFragment.setArguments(bundle);
            shareAppDialogFragment.showSafely(this, "AppShareDialogFragment");
        }
    }
}
