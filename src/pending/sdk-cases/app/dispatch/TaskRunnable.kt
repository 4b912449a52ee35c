// Cases of app.dispatch.TaskRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import android.content.Context
import android.util.Pair
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.RequestBatch
import com.inmobi.media.f7_2
import io.bidmachine.l0_2
import processor.ResponseProcessor
import responses.ResponseData
import java.util.ArrayList

            0 -> {
                val callbacks = firstArg
                val callbackArgs = callbacks as ArrayList<Pair<*, *>>
                val request = secondArg as RequestBatch
                // Each request's own callback gets its response before any batch-level callback
                // hears that the batch completed.
                for (pair in callbackArgs) {
                    val callback = pair.first as GraphRequest.Callback
                    callback.onCompleted(pair.second as GraphResponse)
                }
                val progree = request.callbacks.iterator()
                while (progree.hasNext()) {
                    val onBatchCompletedCallback = progree.next() as RequestBatch.Callback
                    onBatchCompletedCallback.onBatchCompleted(request)
                }
            }


            2 -> l0_2.c(firstArg as l0_2, secondArg as Context)
            3 -> {
                (firstArg as ResponseProcessor).process(secondArg as ResponseData)
            }

            else -> {
                f7_2.a(firstArg as f7_2, secondArg as Context)
            }
