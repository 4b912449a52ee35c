package licensedialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The dialogs of the licence upgrade screens.
 */
public final class LicenseDialogs {
    private LicenseDialogs() {
    }

    /** Dismisses the dialog fragment shown under tag, if there is one. */
    public static void dismissDialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ThinkDialogFragment.dismissQuietly((DialogFragment) fragment);
        }
    }

    /** A message with one button, which can't be cancelled; subclasses say what the button does. */
    public abstract static class MessageDialogFragment extends ThinkDialogFragment {
        public abstract int getTitleRes();

        public abstract int getMessageRes();

        public abstract void onPositiveClick();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            setCancelable(false);
            return new ThinkDialogFragment.Builder(requireContext())
                    .setTitle(getTitleRes())
                    .setMessage(getMessageRes())
                    .setPositiveButton(R.string.ok, (dialog, which) -> onPositiveClick())
                    .create();
        }
    }

    /** Play gave no prices for the products. */
    public abstract static class BasePriceLoadFailedDialogFragment extends MessageDialogFragment {
        @Override
        public int getTitleRes() {
            return R.string.title_price_load_failed;
        }

        @Override
        public int getMessageRes() {
            return R.string.msg_price_load_failed;
        }
    }

    /** The Play Billing service can't be reached on this device. */
    public abstract static class BaseBillingUnavailableDialogFragment extends MessageDialogFragment {
        @Override
        public int getTitleRes() {
            return R.string.title_billing_unavailable;
        }

        @Override
        public int getMessageRes() {
            return R.string.msg_billing_unavailable;
        }
    }
}
