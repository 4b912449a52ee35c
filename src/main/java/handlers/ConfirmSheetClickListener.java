package handlers;

import android.view.View;

import bottomsheet.BottomSheetBase;

/**
 * Lambda holder (sheet, kind). Case 0: the cancel button closes the confirmation sheet.
 */
public final class ConfirmSheetClickListener implements View.OnClickListener {
    public final BottomSheetBase sheet;
    public final int kind;

    public ConfirmSheetClickListener(BottomSheetBase sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.dismissSafely(sheet.getActivity());
                return;
        }
    }
}
