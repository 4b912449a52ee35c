/*
 * Rounded image view that reads a width and height ratio from XML attributes in its constructor.
 * On each measure it passes the incoming measure specs and that ratio to RenderMode.computeSize,
 * then hands the two returned specs to the parent measure.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import widget.RenderMode;

import com.makeramen.roundedimageview.RoundedImageView;

import attrs.ContentUpdateLambda;

public class AspectRatioRoundedImageView extends RoundedImageView {
    public int ratioHeight;
    public int ratioWidth;

    public AspectRatioRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ratioHeight = 0;
        this.ratioWidth = 0;
        // Both ratio fields stay 0 when the view is built without a context or attributes;
        // styleable index 1 gives the width and index 0 the height.
        if (!(context == null || attrs == null)) {
            TypedArray a = context.obtainStyledAttributes(attrs, ContentUpdateLambda.STYLEABLE);
            this.ratioWidth = a.getInteger(1, 0);
            this.ratioHeight = a.getInteger(0, 0);
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] sizes = RenderMode.computeSize(widthMeasureSpec, heightMeasureSpec, this.ratioWidth, this.ratioHeight);
        super.onMeasure(sizes[0], sizes[1]);
    }
}
