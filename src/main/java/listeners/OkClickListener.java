package listeners;

import android.content.DialogInterface;

/**
 * The OK button's listener while the fake-region dialog is being built. Once the dialog shows,
 * DeveloperActivity.UseFakeRegionDialogFragment puts its own handler on the button, which checks
 * the input before the dialog closes, so a click never reaches this one.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
