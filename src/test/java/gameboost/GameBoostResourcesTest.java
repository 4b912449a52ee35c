/*
 * Checks that GameBoostResources finds games by application category only on its first initGames
 * call and afterwards keeps the list the user edits. install registers each package with a
 * category and a launcher activity, so the package both exists and can be launched. A game that is
 * removed stays out of the list after a second initGames, and a non-game app added by the user is
 * listed.
 */
package gameboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import fancy.lib.gameassistant.model.GameApp;

/** Games: detected by category on the first open only; added and removed by the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameBoostResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(String packageName, int category) {
        // Adds the package and then its MAIN/LAUNCHER activity, so a query for launchable apps
        // finds it.
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.category = category;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void detectsGamesOnceThenFollowsTheUser() throws Exception {
        install("com.example.game", ApplicationInfo.CATEGORY_GAME);
        install("com.example.notes", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        GameBoostResources resources = GameBoostResources.getInstance(context);

        resources.initGames();
        // Only the game-category package is found; the productivity app is skipped.
        assertEquals(1, resources.getGames().size());
        assertEquals("com.example.game", resources.getGames().get(0).packageName);

        GameApp game = resources.getGames().get(0);
        resources.removeGames(Collections.singletonList(game));
        // Calling initGames again after the removal leaves the list empty, so detection does not
        // run a second time.
        resources.initGames();
        assertTrue(resources.getGames().isEmpty());

        // An app of any category can be added by the user and then appears in the list.
        resources.addGames(Collections.singletonList(new GameApp("com.example.notes", "com.example.notes.Main", "Notes")));
        assertEquals("com.example.notes", resources.getGames().get(0).packageName);
    }
}
