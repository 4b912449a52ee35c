package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.CountRange;

import fancy.lib.main.ui.activity.developer.DeveloperActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The about screen shows the version; its developer door stays shut to a wrong word and opens
 * once it has been unlocked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutActivityTest {

    /**
     * Depth-first search of a view tree for the first MaterialEditText, returning null if there is
     * none. The dialog's edit text is reached this way, through its window's decor view.
     */
    private static MaterialEditText find(View view) {
        if (view instanceof MaterialEditText) {
            return (MaterialEditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MaterialEditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void developerDoorStaysBehindItsCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // Forces the closed state before the screen is built.
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("developer_door_opened", false).commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = ((TextView) about.findViewById(R.id.tv_version)).getText().toString();
        // The version line must begin with the version label, a space and the version name;
        // anything after that is allowed.
        assertTrue(version, version.startsWith(app.getString(R.string.version) + " " + CountRange.getVersionName(app)));

        about.findViewById(R.id.tv_copy_right).performLongClick();
        // Idling commits the dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog");
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        find(dialog.getWindow().getDecorView()).setText("open sesame");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing started, the screen still open and the flag still false together show the word
        // was refused.
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(about.isFinishing());
        // The default of true makes a missing key fail the check as well.
        assertFalse(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("developer_door_opened", true));

        // Once the flag is true, no dialog is expected; the long press alone opens the developer
        // screen.
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("developer_door_opened", true).commit();
        about.findViewById(R.id.tv_copy_right).performLongClick();
        assertEquals(DeveloperActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
