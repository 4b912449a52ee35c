/*
 * Fragment result listener that ignores the result key and bundle and runs the target, cast to
 * Runnable, doing nothing when the target is null.
 */
package app.loader;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.ui.dialog.PhotoViewFragment;

public final class ForwardingCallback implements FragmentResultListener {
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Runnable runnable = (Runnable) this.target;
        int i10 = PhotoViewFragment.defaultPosition;
        if (runnable != null) {
            runnable.run();
        }
    }
}
