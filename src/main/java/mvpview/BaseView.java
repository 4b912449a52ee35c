package mvpview;

import android.content.Context;

/**
 * The view side of a screen's MVP pair: the activity or fragment a presenter talks to.
 */
public interface BaseView {
    Context getContext();
}
