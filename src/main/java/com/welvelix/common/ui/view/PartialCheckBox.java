package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import utils.DensityUtils;

/**
 * A check box for a group: state 1 all checked, 2 none, 3 some. Each state is drawn as its own
 * square: filled green, an empty grey outline, or pale green.
 */
public class PartialCheckBox extends AppCompatImageView {
    public static final int CHECKED = 1;
    public static final int UNCHECKED = 2;
    public static final int PARTIAL = 3;

    public int checkState;

    public PartialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheckState(UNCHECKED);
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int state) {
        checkState = state;
        int size = DensityUtils.dpToPx(getContext(), 18.0F);
        GradientDrawable box = new GradientDrawable();
        box.setSize(size, size);
        box.setCornerRadius(size / 6.0F);
        if (state == CHECKED) {
            box.setColor(0xFF2BC46B);
        } else if (state == PARTIAL) {
            box.setColor(0xFFA8E6C3);
            box.setStroke(DensityUtils.dpToPx(getContext(), 2.0F), 0xFF2BC46B);
        } else {
            box.setColor(Color.TRANSPARENT);
            box.setStroke(DensityUtils.dpToPx(getContext(), 2.0F), 0xFF9E9E9E);
        }
        setImageDrawable(box);
    }
}
