/*
 * Switches the license upgrade presenter into demo mode when the title bar is clicked.
 */
package app.callback

import android.view.View
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity
import licensecontract.LicenseUpgradeView

class CallbackAdapter(val callback: Any) :
    TitleBar.OnClickListener {
    override fun onClick(v: View?) {
        // callback must be a DemoLicenseUpgradeActivity whose presenter is a LicenseUpgradeView,
        // or ClassCastException is thrown.
        val activity = callback as DemoLicenseUpgradeActivity
        (activity.presenterDelegate.getPresenter() as LicenseUpgradeView).setDemoMode(true)
    }
}
