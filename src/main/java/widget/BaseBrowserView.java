package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the pages the browser shows itself in a tab instead of a web page (home, error).
 */
public class BaseBrowserView extends FrameLayout {

    public BaseBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
