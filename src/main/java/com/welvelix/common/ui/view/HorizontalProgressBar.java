package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A thin horizontal progress bar (the platform's horizontal style), such as a page's load progress.
 */
public class HorizontalProgressBar extends ProgressBar {

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Colour of the filled part (the task result's storage card). */
    public void setForegroundColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }
}
