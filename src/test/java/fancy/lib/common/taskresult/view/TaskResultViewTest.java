package fancy.lib.common.taskresult.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import fancy.lib.applock.AppLockSingletons;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancysecurity.clean.battery.phonemaster.R;

import notifyclean.ComponentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After a task: up to four recommendation cards, high priority first, none for the task just done; a card opens its feature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskResultViewTest {

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // Whether the notification cleaner is on is read from this test's app, not an earlier one's.
        AppLockSingletons.reset(ComponentManager.class);
    }

    @Test
    public void junkCleanResultRecommendsOtherFeaturesAndACardOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskResultView view = new TaskResultView(activity, null);
        activity.setContentView(view);

        view.showTaskResults(1, null);

        assertEquals(4, view.getChildCount());
        assertEquals(activity.getString(R.string.title_notification_clean), title(view.getChildAt(0)));
        for (int i = 0; i < 4; i++) {
            assertNotEquals(activity.getString(R.string.storage_space), title(view.getChildAt(i)));
        }
        view.getChildAt(0).findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TelsaRaMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With an ad placement the ad card comes first, on top of the four; a refresh does not stack cards.
        view.loadCards(1, "N_TR_JunkClean");
        assertEquals(5, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof AdsCardView);
    }
}
