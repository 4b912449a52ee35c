package app.callback

import android.content.Context
import android.view.View
import ads.AppOpenAdProvider
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.welvelix.common.ui.view.TitleBar
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity
import database.OpenHelper
import database.framework.FrameworkOpenHelper
import io.bidmachine.Executable
import io.bidmachine.protobuf.sdk.Device
import licenseui.LicenseUpgradeView
import media.ScoreTarget

/**
 * Each override casts callback to a different type. Only the method that matches the wrapped
 * object's real type can run without ClassCastException.
 */
class CallbackAdapter(val callback: Any) :
    ConditionEvaluator.Evaluator,
    Executable,
    TitleBar.OnClickListener,
    OpenHelper.Factory,
    MaxAdRevenueListener {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val context = callback as Context
        val name = configuration.name
        val openCallback = configuration.callback
        // A null or empty name is rejected here rather than passed on to FrameworkOpenHelper.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, openCallback, true, true)
    }

    override fun onClick(v: View?) {
        val activity = callback as DemoLicenseUpgradeActivity
        (activity.presenterDelegate.getPresenter() as LicenseUpgradeView).setDemoMode(true)
    }

    override fun execute(h: Any?) {
        (callback as Device.Builder).headsetname = h as String
    }

    /**
     * Returns 1 on a match, 0 on no match, and -1 when evaluation throws. Callers can tell a
     * failed check from a plain miss.
     */
    override fun getScore(data: Any?): Int {
        val target = callback as ScoreTarget
        val condition = data as ScoreCondition
        try {
            return if (condition.matches(target)) 1 else 0
        } catch (ex: ConditionEvaluator.EvaluationException) {
            return -1
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val tag = (callback as AppOpenAdProvider.Entry).showRequest
        // Revenue is tracked only when a show request is attached. Otherwise the event is dropped.
        if (tag != null) {
            ads.AdRevenueTracker.getInstance().trackRevenue(
                tag.provider.id,
                adformats.AdFormat.AppOpen,
                ad,
                tag.scene,
                tag.extra
            )
        }
    }
}
