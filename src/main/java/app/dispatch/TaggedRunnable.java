/*
 * Runs one of six actions picked by tag, each casting payload to the type that action needs. Tags
 * 0 to 4 each call a fixed method, and tag 4 tells the CategoryEventSource's listener about
 * Category.MISC. Any other tag treats payload as a CompletionListener.
 */
package app.dispatch;

import com.applovin.impl.c4_2;

import categories.Category;
import completion.CompletionListener;
import events.CategoryEventSource;

import io.bidmachine.core.Utils;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;

public final class TaggedRunnable implements Runnable {
    public final int tag;
    public final Object payload;

    public TaggedRunnable(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A payload of the wrong type for its tag throws ClassCastException.
        switch (tag) {
            case 0:
                ((com.facebook.b_2) payload).a();
                return;
            case 1:
                c4_2.c((c4_2) payload);
                return;
            case 2:
                Utils.a((String) payload);
                return;
            case 3:
                DefaultDrmSessionManager.d_2.b((DefaultDrmSessionManager.d_2) payload);
                return;
            case 4:
                ((CategoryEventSource) payload).listener.onCategory(Category.MISC);
                return;
            default:
                CompletionListener listener = (CompletionListener) payload;
                // A null payload here finishes without calling anything instead of throwing.
                if (listener != null) {
                    listener.onComplete();
                    return;
                }
                return;
        }
    }
}
