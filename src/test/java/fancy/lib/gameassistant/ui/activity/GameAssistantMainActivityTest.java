/*
 * Exercises the game assistant with a fake game installed in Robolectric's package manager.
 * installGame clears the GameBoostResources singleton by reflection and registers a game-category
 * package with a launcher activity, so each test starts with an assistant that has not seen the
 * game. The first test holds frame callbacks while the list loads and taps the game row. It then
 * runs the boost screen built from the started intent until that screen opens the game, and checks
 * that it closes on resume. The second test adds the game to the assistant's list directly and
 * toggles its row on the remove screen.
 */
package fancy.lib.gameassistant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Collections;

import fancy.lib.gameassistant.model.GameApp;
import fancysecurity.clean.battery.phonemaster.R;
import gameboost.GameBoostResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The game assistant: the installed game is listed, a tap boosts it and then opens the game; the
 * remove screen's OK works only while a game is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameAssistantMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a game with a launcher activity, as a fresh assistant sees it. */
    private ComponentName installGame() throws Exception {
        // Clearing the static instance makes the next getInstance build a fresh one, so state from
        // an earlier test does not carry over.
        java.lang.reflect.Field instance = GameBoostResources.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The game category flag is set so the package reads as a game.
        info.applicationInfo.category = ApplicationInfo.CATEGORY_GAME;
        pm.installPackage(info);
        ComponentName main = new ComponentName(info.packageName, "com.example.game.Main");
        pm.addActivityIfNotPresent(main);
        // The main and launcher filter lets the package manager resolve a launch intent to this
        // activity, which the boost screen is expected to start.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        return main;
    }

    @Test
    public void tappingADetectedGameBoostsThenLaunchesIt() throws Exception {
        // Frame callbacks are held while the list loads and the row is clicked, and are released
        // later for the boost.
        ShadowChoreographer.setPaused(true);
        ComponentName main = installGame();
        GameAssistantMainActivity activity = Robolectric.buildActivity(GameAssistantMainActivity.class).setup().get();
        // Polls for up to 100 rounds, sleeping so the background load can finish and idling so its
        // result reaches the adapter. Two items are awaited because the game is read at position
        // 1.
        for (int i = 0; i < 100 && activity.gameListAdapter.getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The assistant is expected to store this flag once it has been opened.
        assertTrue(app.getSharedPreferences("game_booster", 0).getBoolean("has_opened_game_boost", false));
        RecyclerView games = activity.findViewById(R.id.rv_games);
        // Nothing lays the RecyclerView out during the test, so it is measured and laid out by
        // hand to create its view holders.
        games.measure(1080, 1920);
        games.layout(0, 0, 1080, 1920);
        // Row 1 is cast to TextView, so the game row must be a bare TextView. The assertion
        // message shows its text and the item count if the click finds no listener.
        android.widget.TextView item = (android.widget.TextView) games.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(item.getText() + " " + activity.gameListAdapter.getItemCount(), item.performClick());
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameAssistantAnimActivity.class.getName(), boost.getComponent().getClassName());

        // The controller is kept so the boost screen can be paused and resumed later.
        ActivityController<GameAssistantAnimActivity> controller = Robolectric.buildActivity(GameAssistantAnimActivity.class, boost).setup();
        GameAssistantAnimActivity anim = controller.get();
        // frames run again for the two-second boost
        ShadowChoreographer.setPaused(false);
        // 2.5 seconds of looper time covers the two-second boost with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        Intent game = shadowOf(anim).getNextStartedActivity();
        // The message prints the progress text, the launched flag and the finishing state to show
        // why no intent was started.
        assertTrue(anim.progressTextView.getText() + " " + anim.launchedGame + " " + anim.isFinishing(), game != null);
        assertEquals(main, game.getComponent());
        // the boost screen closes once the user comes back from the game
        assertFalse(anim.isFinishing());
        // A pause followed by a resume stands for coming back from the game, after which the
        // screen is expected to finish.
        controller.pause().resume();
        assertTrue(anim.isFinishing());
    }

    @Test
    public void removeOkIsEnabledOnlyWhileAGameIsPicked() throws Exception {
        ComponentName main = installGame();
        // The game is added straight to the assistant's store, so the remove screen lists it at
        // position 0.
        GameBoostResources.getInstance(app).addGames(Collections.singleton(new GameApp(main.getPackageName(), main.getClassName(), "Game")));
        RemoveGameActivity activity = Robolectric.buildActivity(RemoveGameActivity.class).setup().get();
        Button ok = activity.findViewById(R.id.btn_ok);
        ListView list = activity.findViewById(R.id.lv_apps);
        assertFalse(ok.isEnabled());
        // performItemClick with a null view toggles the row: the first click picks the game and
        // enables OK, and the second unpicks it and disables OK again.
        list.performItemClick(null, 0, 0);
        assertTrue(ok.isEnabled());
        list.performItemClick(null, 0, 0);
        assertFalse(ok.isEnabled());
    }
}
