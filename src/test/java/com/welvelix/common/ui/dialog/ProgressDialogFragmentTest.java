/*
 * Shows a ProgressDialogFragment in a FragmentActivity built by Robolectric and checks the title,
 * percent, count and cancel button taken from its Parameter. It then clicks cancel, and the
 * confirm dialog's positive button, and expects the fragment to be removed. The main looper is
 * idled after each step so that pending fragment transactions and dialog work have run before the
 * assertions read the views.
 */
package com.welvelix.common.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The progress dialog shows through its dialog base and its cancel button, once confirmed, closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressDialogFragmentTest {

    @Test
    public void showsProgressAndCancelButtonDismisses() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup, so the activity and the dialog views inflate with the
        // app's theme attributes.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();

        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = "Cleaning";
        parameter.progress = 3;
        parameter.max = 8;
        parameter.cancelable = true;
        Bundle arguments = new Bundle();
        // The fragment takes its settings from its arguments under the key "parameter".
        arguments.putParcelable("parameter", parameter);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(arguments);
        fragment.showSafely(activity, "progress");
        ShadowLooper.idleMainLooper();

        assertTrue(fragment.getDialog().isShowing());
        // The title text sits in the dialog's view tree, reached from the root of titleView.
        View root = fragment.titleView.getRootView();
        assertEquals("Cleaning", ((TextView) root.findViewById(R.id.text_title)).getText().toString());
        // 3 of 8 is 37.5 percent, and the expected "37%" shows that the value is cut down, not
        // rounded.
        assertEquals("37%", fragment.percentText.getText().toString());
        assertEquals("3/8", fragment.countText.getText().toString());
        assertEquals(View.VISIBLE, fragment.cancelButton.getVisibility());

        // Cancel asks first; yes cancels the progress dialog.
        fragment.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        // After the first click the fragment is still added: the click only opens
        // cancelConfirmDialog.
        assertTrue(fragment.isAdded());
        fragment.cancelConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(fragment.isAdded());
        // The tag given to showSafely no longer finds any fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progress"));
    }
}
