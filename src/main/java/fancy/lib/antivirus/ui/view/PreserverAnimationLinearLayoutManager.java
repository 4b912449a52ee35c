package fancy.lib.antivirus.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list layout that keeps predictive item animations, so rows removed from the result
 * list slide out instead of vanishing.
 */
public class PreserverAnimationLinearLayoutManager extends LinearLayoutManager {
    public PreserverAnimationLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
