/*
 * Builds a TitleBar that has only a title, once under an English locale and once under Arabic. It
 * checks that the title's padding puts 15dp on the start side and nothing on the end side.
 */
package com.welvelix.common.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without a back button the title keeps 15dp from the start edge: the left one, or the right one in an RTL language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarRtlTest {

    private static TextView titleWithoutBackButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the TitleBar is built, so its views are created with it.
        activity.setTheme(R.style.AppTheme);
        TitleBar titleBar = new TitleBar(activity, null);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Settings");
        configure.apply();
        // tv_title comes from the ui library's R class, not from the app's R.
        return titleBar.findViewById(com.welvelix.common.ui.R.id.tv_title);
    }

    @Test
    @Config(qualifiers = "en")
    public void titleKeepsStartGapOnLeftInLtr() {
        TextView title = titleWithoutBackButton();
        // 15dp in pixels: at a density of 1.5 this is 22.5, and Math.round makes it 23.
        int gap = Math.round(15 * title.getResources().getDisplayMetrics().density);
        assertEquals(gap, title.getPaddingLeft());
        assertEquals(0, title.getPaddingRight());
    }

    @Test
    @Config(qualifiers = "ar")
    public void titleKeepsStartGapOnRightInRtl() {
        // The ar qualifier gives a right-to-left layout, so the start gap moves to the right
        // padding.
        TextView title = titleWithoutBackButton();
        int gap = Math.round(15 * title.getResources().getDisplayMetrics().density);
        assertEquals(0, title.getPaddingLeft());
        assertEquals(gap, title.getPaddingRight());
    }
}
