/*
 * Closes the sale screen when a button in its exit offer dialog is clicked. The button index is
 * ignored.
 */
package app.listeners2;

import android.content.DialogInterface;

import fancy.lib.main.ui.activity.SuggestOneSaleActivity;

public final class SuggestOneSaleClickListener implements DialogInterface.OnClickListener{


    public final SuggestOneSaleActivity.ExitOfferDialogFragment owner;

    public SuggestOneSaleClickListener(SuggestOneSaleActivity.ExitOfferDialogFragment exitOfferDialogFragment) {
        owner = exitOfferDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // getActivity() is cast and used without a null check, so the fragment must still be
        // attached when the click arrives.
        SuggestOneSaleActivity activity = (SuggestOneSaleActivity) owner.getActivity();
        activity.finish();

    }
}
