/*
 * A no-op consumer; CompressResultRunnable2 uses it to drop the ad result.
 */
package app.ui.handlers;

import java.util.function.Consumer;

public final class IgnoreResultConsumer implements Consumer {
    @Override
    public final void accept(final Object v) {
        // The result is ignored
    }
}
