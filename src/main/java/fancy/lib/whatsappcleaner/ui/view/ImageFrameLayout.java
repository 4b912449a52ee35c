/*
 * A frame layout that inflates the image list item into itself and exposes its image, play icon,
 * mask and size text views.
 */
package fancy.lib.whatsappcleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

public class ImageFrameLayout extends FrameLayout {
    public final ImageView imageView;
    public final ImageView playIcon;
    public final View maskView;
    public final TextView sizeText;

    public ImageFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflating with this frame as root attaches the layout to it, so the returned view is
        // this frame and each lookup searches its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_item_image, this);
        this.imageView = (ImageView) inflate.findViewById(R.id.iv_image);
        this.playIcon = (ImageView) inflate.findViewById(R.id.iv_play);
        this.maskView = inflate.findViewById(R.id.fl_mask);
        this.sizeText = (TextView) inflate.findViewById(R.id.tv_size);
    }

    public final void setPlayIconVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon takes no space in the layout.
        this.playIcon.setVisibility(visible ? 0 : 8);
    }

    public ImageView getImageView() {
        return this.imageView;
    }
}
