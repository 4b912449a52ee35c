package com.welvelix.common.permissionguide.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import app.listeners2.GuideDialogClickListener;

import logging.Logger;

/**
 * The bottom panel of the permission guides: a button that runs the guide's task
 * (GuideDialogClickListener, which logs under this panel's tag). Nothing in this tree shows it.
 */
public final class CommonGuideBottomDialogView extends LinearLayout {
    public static final Logger logger = new Logger("CommonGuideBottomDialogView");

    public final Button button;

    public CommonGuideBottomDialogView(Context context) {
        super(context);
        button = new Button(context);
        addView(button);
    }

    /** The button's text, and the task a tap on it runs. */
    public void setButton(CharSequence text, Runnable task) {
        button.setText(text);
        button.setOnClickListener(new GuideDialogClickListener(task, 1));
    }
}
