// Cases of app.callback.CallbackAdapter that serve only SDK and library internals (framework SQLite open
// helper, BidMachine device builder, a remote-config condition score, AppLovin MAX app-open revenue), left out of
// the build (README, Left out). Moved here verbatim; they go back when that code joins.
// (the first-commit class header; in the build the holder implements TitleBar.OnClickListener only, for
// onClick; no app file uses these.) Not compiled.
import android.content.Context
import ads.AppOpenAdProvider
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import database.OpenHelper
import database.framework.FrameworkOpenHelper
import io.bidmachine.Executable
import io.bidmachine.protobuf.sdk.Device
import media.ScoreTarget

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
