package antiviruslisteners;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusAgreementActivity;

/**
 * Ticks or clears the agreement box; continue works only while it is ticked.
 */
public final class AgreementClickListener implements View.OnClickListener {
    public final AntivirusAgreementActivity activity;

    public AgreementClickListener(AntivirusAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checked = !activity.checkBox.isChecked();
        activity.checkBox.setChecked(checked);
        activity.continueButton.setEnabled(checked);
    }
}
