/*
 * start() drives the app in 100 ms steps of main-looper time. It keeps the current activity and a
 * queue of pending taps as its state, and takes newly started intents from the application's
 * shadow one per step. setUp builds and fully starts each activity from its intent. At the end,
 * write renders the last activity to a PNG and calls dump for the text view tree.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start command: runs the app under Robolectric from a screen (LandingActivity unless
 * -Dscreen names another activity), follows the screens it starts for -Dstart.waitMs ms
 * (30000 by default) of main-looper time, taps the views that -Dtap names (ids, comma-separated, in
 * turn: once a second while it shows, until a screen starts), and writes what the last screen shows into target/start:
 * a PNG drawn with Robolectric's native graphics and the view tree as text.
 *
 * <pre>mvn -B test -Dtest=StartApp [-Dscreen=fancy.security.ui.activity.MainActivity] [-Dtap=btn_start]</pre>
 *
 * It is not a test of the app (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "fancy.lib.main.ui.activity.LandingActivity");
        long waitMs = Long.getLong("start.waitMs", 30000L);
        // Frames come only as the loop below moves the clock: else an endless animation keeps idle() busy.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, Class.forName(screen));
        // Only the landing screen gets the MAIN action and LAUNCHER category a launcher would
        // send; any other screen starts from a plain component intent.
        if (screen.endsWith(".LandingActivity")) {
            launch.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        Activity current = setUp(launch);
        // Taps are kept in order and the head of the queue is the one being tried. Blank entries,
        // from an empty -Dtap or doubled commas, are dropped.
        java.util.Deque<String> taps = new java.util.ArrayDeque<>();
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                taps.add(id);
            }
        }
        // Each step advances the looper clock by 100 ms, so the default 30000 ms gives 300 steps.
        for (long t = 0; t < waitMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // t % 1000 == 0 allows a tap only at steps 0, 1000, 2000 and so on, once a second, and
            // the head tap is retried until a screen starts.
            if (!taps.isEmpty() && t % 1000 == 0) {
                View button = current.findViewById(current.getResources().getIdentifier(taps.peek(), "id", current.getPackageName()));
                // A view that is missing, hidden or disabled is skipped, and the tap stays queued.
                if (button != null && button.isShown() && button.isEnabled()) {
                    System.out.println("StartApp: tap " + taps.peek());
                    button.performClick();
                }
            }
            // Each step takes at most one started intent. An intent with no component, such as an
            // implicit one, is ignored.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The tap is dropped only if the screen being left holds its view, so a screen
                // started by something else does not use up a pending tap.
                if (!taps.isEmpty() && current.findViewById(current.getResources().getIdentifier(taps.peek(), "id", current.getPackageName())) != null) {
                    taps.poll();
                }
                current = setUp(next);
            }
        }
        // A final idle runs whatever is still due before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        write(current);
    }

    private static Activity setUp(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must carry one, and the loop
        // only passes such intents.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("StartApp: " + type.getName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the loop looks them up.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static void write(Activity activity) throws IOException {
        File dir = new File("target/start");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create " + dir);
        }
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out reports 0x0. In that case it is measured and laid
        // out at 1080x1920 so that draw has a size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text file starts with the activity's full class name, followed by one line per view.
        try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), StandardCharsets.UTF_8.name())) {
            out.println(activity.getClass().getName());
            dump(root, "", out);
        }
        System.out.println("StartApp: wrote " + new File(dir, name + ".png") + " and " + name + ".txt");
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // Each line gives the class, the id, the left,top position, width x height, a gone or
        // invisible mark, and the quoted text of a non-empty TextView; children are indented two
        // more spaces.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(' ').append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight());
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
