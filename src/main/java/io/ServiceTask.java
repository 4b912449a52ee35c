package io;

/**
 * Start-up work run off the main thread for a ServiceHolder. Kind 0 creates the app's private
 * files and cache folders, so later writers find them.
 */
public final class ServiceTask implements Runnable {
    public final ServiceHolder holder;
    public final int kind;

    public ServiceTask(ServiceHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            holder.context.getFilesDir();
            holder.context.getCacheDir();
        }
    }
}
