package app.dispatch

import android.content.Context
import android.util.Pair
import app.cleanui.DelayedActionRunnable
import app.runnables.BookmarkDisplayTask
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.RequestBatch
import com.inmobi.media.f7_2
import common.BackgroundExecutors
import fancy.lib.securebrowser.model.BookmarkInfo
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter
import io.bidmachine.l0_2
import processor.ResponseProcessor
import responses.ResponseData
import java.util.ArrayList

/**
 * taskId picks the branch in run(), and both args are cast to the types that branch expects. A
 * mismatched pair throws ClassCastException when the task runs.
 */
class TaskRunnable(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    override fun run() {
        when (taskId) {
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

            1 -> {
                val manager = firstArg as WebBrowserBookmarkPresenter
                val bookmark = secondArg as BookmarkInfo
                // The bookmark is marked in the manager first, so the background action and the
                // posted display task both run after the change.
                manager.bookmarkManager.markBookmark(bookmark.id, true)
                BackgroundExecutors.executor.execute(DelayedActionRunnable(manager, 1))
                manager.handler.post(BookmarkDisplayTask(manager, bookmark))
            }

            2 -> l0_2.c(firstArg as l0_2, secondArg as Context)
            3 -> {
                (firstArg as ResponseProcessor).process(secondArg as ResponseData)
            }

            else -> {
                f7_2.a(firstArg as f7_2, secondArg as Context)
            }
        }
    }
}
