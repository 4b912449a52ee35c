/*
 * Shows a horizontal row of page dots and highlights one of them. setCurrentItem tints the
 * ImageView child at the given index white at alpha 0xcc and every other ImageView child white at
 * alpha 0x4d.
 */
package fancy.security.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IndicatorView extends LinearLayout {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Non-ImageView children are skipped but still take up an index, and a position out of
            // range leaves every dot dim.
            if (childView instanceof ImageView) {
                int color;
                if (i == position) {
                    color = 0xccffffff;
                } else {
                    color = 0x4dffffff;
                }
                ((ImageView) childView).setImageTintList(ColorStateList.valueOf(color));
            }
        }
    }
}
