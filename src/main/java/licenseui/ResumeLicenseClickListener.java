/*
 * Closes the dialog, then opens Play's subscriptions page in whatever app handles the link.
 */
package licenseui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Opens Play's subscription page, where a paused subscription is resumed.
 */
public final class ResumeLicenseClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String account;

    public ResumeLicenseClickListener(Activity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the page opens, so it does not stay behind it.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.msg_network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
