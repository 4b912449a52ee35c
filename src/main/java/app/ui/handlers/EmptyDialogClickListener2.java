package app.ui.handlers;

import android.content.DialogInterface;

/**
 * Serves as the Cancel action of the compress-again prompt and leaves the selection untouched.
 */
public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Nothing to do, the dialog just closes
    }
}
