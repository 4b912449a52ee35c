/*
 * Runs a bookmark job chosen by taskId, with its two inputs passed in untyped; only id 1 has a
 * branch, so any other id does nothing.
 */
package app.dispatch

import app.cleanui.DelayedActionRunnable
import app.runnables.BookmarkDisplayTask
import common.BackgroundExecutors
import fancy.lib.securebrowser.model.BookmarkInfo
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter

class TaskRunnable(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    override fun run() {
        when (taskId) {
            1 -> {
                // Task 1 expects the presenter first and the bookmark second; other types throw
                // ClassCastException.
                val manager = firstArg as WebBrowserBookmarkPresenter
                val bookmark = secondArg as BookmarkInfo
                manager.bookmarkManager.markBookmark(bookmark.id, true)
                // The follow-up goes to the background executor, while the display task below is
                // posted to the presenter's handler.
                BackgroundExecutors.executor.execute(DelayedActionRunnable(manager, 1))
                manager.handler.post(BookmarkDisplayTask(manager, bookmark))
            }
        }
    }
}
