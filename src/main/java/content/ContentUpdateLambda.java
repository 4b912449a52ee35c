package content;

import android.content.Context;

import androidx.fragment.app.d0_2;

/**
 * Keeps the service context that start-up attaches and fills the caller's slot with it.
 */
public final class ContentUpdateLambda {
    private static final ContentUpdateLambda INSTANCE = new ContentUpdateLambda();

    public volatile Context context;

    public static ContentUpdateLambda getInstance() {
        return INSTANCE;
    }

    public void attach(Context context, d0_2 slot) {
        this.context = context;
        slot.value = context;
    }
}
