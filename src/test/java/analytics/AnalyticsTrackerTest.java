/*
 * Builds an AnalyticsTracker by hand, with one Firebase handler, an application and a one-entry
 * blacklist, the way the app's startup would. It then checks what reaches the FirebaseAnalytics
 * instance, which in this test setup keeps every logged event for loggedEvents() to read back.
 * Events sent before consent are held and later delivered in send order. A blacklisted event is
 * never delivered. A task run twice adds only one event.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import android.app.Application;

import com.applovin.impl.sdk.m0_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import properties.UserPropertiesCollector;

import track.FirebaseEventTrackHandler;

/** Events reach Firebase only after the consent step, in order, and remote config's blacklist holds some back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTrackerTest {

    /** Both singletons may outlive other test classes in the same sandbox; each test starts fresh. */
    private static void clearInstance(Class<?> cls) throws Exception {
        // Both classes keep their singleton in a static field named instance.
        Field field = cls.getDeclaredField("instance");
        field.setAccessible(true);
        // The field is static, so the null receiver is ignored, and the next getInstance builds a
        // new object.
        field.set(null, null);
    }

    @Test
    public void eventsWaitForConsentAndSkipTheBlacklist() throws Exception {
        clearInstance(AnalyticsTracker.class);
        // Clearing the Firebase singleton too means events logged by earlier tests are not counted
        // here.
        clearInstance(FirebaseAnalytics.class);
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        FirebaseEventTrackHandler firebase = new FirebaseEventTrackHandler(app, new UserPropertiesCollector());
        // What MainAppInitializer.onUpgrade does at start.
        tracker.application = app;
        firebase.init(app);
        tracker.eventHandlers.add(firebase);
        tracker.initialized = true;
        // The blacklist is set before any send, so CLK_AddWidget is held back even though it is
        // queued before consent.
        tracker.eventBlacklist = Collections.singleton("CLK_AddWidget");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);

        tracker.sendEvent("th_process_start", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("range", "1-5");
        params.put("count", 3);
        tracker.sendEvent("clean_similar_photos", params);
        tracker.sendEvent("CLK_AddWidget", null);
        // Before consent nothing is logged, not even the events that are allowed.
        assertEquals(0, analytics.loggedEvents().size());

        // Consent releases the two queued events first, so they come before license_changed.
        tracker.onConsentHandled();
        tracker.sendEvent("license_changed", null);
        List<FirebaseAnalytics.Event> events = analytics.loggedEvents();
        // Three events arrive: the two queued before consent and one sent after it. The
        // blacklisted event is not among them.
        assertEquals(3, events.size());
        assertEquals("th_process_start", events.get(0).name);
        assertEquals("clean_similar_photos", events.get(1).name);
        assertEquals("1-5", events.get(1).params.getString("range"));
        // The Integer 3 put in the map is read back from the event's params as the long 3L.
        assertEquals(3L, events.get(1).params.getLong("count"));
        assertEquals("license_changed", events.get(2).name);

        // The delayed first-open task of MainAppInitializer sends its event once per install.
        new m0_2(tracker, 2).run();
        // Running the task a second time leaves the count at 4, one more than the 3 above.
        new m0_2(tracker, 2).run();
        assertEquals(4, analytics.loggedEvents().size());
    }
}
