package app.license;

import presenter.BasePresenter;

/**
 * A licence task whose callback belongs to a presenter; app.runnables.MiscActionRunnable (case 1)
 * shows that presenter's screen upgraded. Named by that case only; it holds just what the case
 * uses.
 */
public final class LicenseTask {
    public Callback callback;

    /** The task's callback; this$0 is the presenter that made it. */
    public static final class Callback {
        public BasePresenter this$0;
    }
}
