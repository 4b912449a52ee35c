/*
 * Carries one boolean to a load callback as a Runnable, so TaskRunnable can post it through the
 * view after the first drawn frame; the value is boxed and passed to accept.
 */
package beforeafter.render;

import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterImageView;

import java.util.function.Consumer;

import logging.Logger;

public final class ConsumerCallbackRunnable implements Runnable {
    public final Consumer callback;
    public final boolean value;

    public ConsumerCallbackRunnable(LoadCallback callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        Logger logger = BeforeAfterImageView.LOG;
        this.callback.accept(Boolean.valueOf(value));
    }
}
