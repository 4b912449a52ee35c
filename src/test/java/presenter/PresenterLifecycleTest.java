/*
 * Checks that AppBaseActivity creates the presenter named by @PresenterBinding and calls it in
 * step with the activity, and that a screen uses the language stored in the "main" preferences.
 * RecordingPresenter logs each callback, together with whether its view field was already set at
 * bind and already cleared at destroy. The second test also follows ActivityTracker and the
 * recreateOnResume flag, which rebuilds a paused screen when it resumes.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import fancy.lib.common.ui.activity.AppBaseActivity;

import lifecycle.ActivityTracker;

import mvp.PresenterBinding;

import mvpview.BaseView;

import util.DeviceLocale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The presenter named by @PresenterBinding follows its screen; screens show the saved language and a change rebuilds paused ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterLifecycleTest {

    /**
     * Each callback appends one entry to calls, so the list records their order.
     */
    public static class RecordingPresenter extends BasePresenter<BaseView> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void bindView(BaseView view) {
            // true means the view field was set before bindView was called.
            calls.add("bind:" + (this.view == view));
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }

        @Override
        public void detachView() {
            calls.add("detach");
        }

        @Override
        public void onDestroy() {
            // true means the view field was cleared before onDestroy ran.
            calls.add("destroy:" + (view == null));
        }
    }

    @PresenterBinding(RecordingPresenter.class)
    public static class BoundActivity extends AppBaseActivity<RecordingPresenter> {
    }

    @Test
    public void boundPresenterFollowsTheActivity() {
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).create();
        BoundActivity activity = controller.get();
        RecordingPresenter presenter = activity.presenterDelegate.getPresenter();
        assertSame(activity, presenter.view);
        controller.start().resume().pause().stop().destroy();
        // Expected order: bind at create, start and stop with the activity, and detach before
        // destroy.
        assertEquals("[bind:true, start, stop, detach, destroy:true]", presenter.calls.toString());
    }

    @Test
    public void screenShowsSavedLanguageAndIsRebuiltOnResumeAfterAChange() {
        // Clears the static cached locale, so the screen reads the language from preferences.
        DeviceLocale.selectedLocale = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE)
                .edit().putString("language", "zh_TW").commit();
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).setup();
        BoundActivity first = controller.get();
        assertEquals("zh_TW", first.getResources().getConfiguration().getLocales().get(0).toString());
        assertTrue(ActivityTracker.getInstance().activities.contains(first));
        controller.pause();
        assertTrue(first.paused);
        // Set while the screen is paused, as a language change would do; the resume that follows
        // must recreate the screen.
        first.recreateOnResume = true;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.recreateOnResume);
        assertTrue(first.isDestroyed());
        // The old instance is destroyed, its flag is cleared and it has left the tracker.
        assertFalse(ActivityTracker.getInstance().activities.contains(first));
        boolean rebuilt = false;
        for (Object live : ActivityTracker.getInstance().activities) {
            // A new BoundActivity in the tracker shows that the screen was rebuilt rather than
            // only closed.
            rebuilt |= live instanceof BoundActivity;
        }
        assertTrue(rebuilt);
    }
}
