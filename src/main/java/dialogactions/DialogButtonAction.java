package dialogactions;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * Dialog button holder whose case is chosen by kind. Kind 8 is "give up" of the spring festival
 * sale's exit dialog: it closes the sale screen that hosts the dialog.
 */
public final class DialogButtonAction implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public DialogButtonAction(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 8:
                fragment.requireActivity().finish();
                return;
            default:
                return;
        }
    }
}
