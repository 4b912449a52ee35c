/*
 * Sets up a TitleBar the way the screens do, with a title, one right-side button and a back
 * listener. It clicks the back icon and then the button's icon, and checks that both listeners ran
 * in that order. Finally it lays the bar out 1080 pixels wide to check that the button container
 * ends at the right edge and starts after the title.
 */
package com.welvelix.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The title bar set up the way the screens do shows the title, its buttons at the right, and passes
 * on back and button clicks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarTest {

    @Test
    public void showsTitleAndCallsBackAndButtonListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TitleBar titleBar = new TitleBar(activity, null);
        List<String> calls = new ArrayList<>();

        List<TitleBar.ButtonInfo> buttons = new ArrayList<>();
        // The button is built from an icon resource and a text resource, with a listener that logs
        // "button".
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.th_ic_more), new TitleBar.TextRes(R.string.more),
                new TitleBar.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View view) {
                        calls.add("button");
                    }
                }));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Settings");
        // buttonItems is assigned directly before apply, so apply builds the right-side buttons
        // from this list.
        titleBar.buttonItems = buttons;
        configure.setBackClickListener(view -> calls.add("back"));
        configure.apply();

        TextView title = titleBar.findViewById(com.welvelix.common.ui.R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Settings", title.getText().toString());

        // leftIcon is the icon that is wired to the back listener.
        titleBar.titleSection.leftIcon.performClick();
        ViewGroup rightButtons = titleBar.titleSection.buttonContainer;
        assertEquals(1, rightButtons.getChildCount());
        // The click goes to the button's icon view. performClick returns true only when a click
        // listener handled it.
        assertTrue(rightButtons.getChildAt(0).findViewById(R.id.title_button_icon).performClick());
        assertEquals("[back, button]", calls.toString());

        // The buttons sit at the right end, clear of the back icon and the title
        titleBar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        titleBar.layout(0, 0, 1080, titleBar.getMeasuredHeight());
        assertEquals(1080, rightButtons.getRight());
        // The buttons begin no earlier than the title ends, so the two do not overlap.
        assertTrue(rightButtons.getLeft() >= title.getRight());
    }
}
