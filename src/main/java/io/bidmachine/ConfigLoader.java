/*
 * Reads the app-set id in the background once per loader and keeps it only when its scope is
 * developer. After that, getIfv returns it; before a success, getIfv returns null.
 */
package io.bidmachine;

import android.content.Context;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

import io.bidmachine.internal.utils.LogSafeRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigLoader {
    /**
     * The field is written from the success callback and read by getIfv on other threads, so
     * volatile makes the write visible to them.
     */
    private volatile String ifv;
    private final AtomicBoolean isUpdateExecuted = new AtomicBoolean(false);

    public String getIfv() {
        return ifv;
    }

    public void updateIfv(final Context context) {
        // Only the first call ever starts a request; later calls return at once even if that
        // request failed, so ifv can stay null.
        if (!this.isUpdateExecuted.compareAndSet(false, true)) return;
        w0_2.get().execute((LogSafeRunnable) () -> AppSet.getClient(context)
                .getAppSetIdInfo()
                .addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
                    @Override
                    public void onSuccess(AppSetIdInfo appSetIdInfo) {
                        // only the developer-scoped id is kept
                        if (appSetIdInfo.getScope() == AppSetIdInfo.SCOPE_DEVELOPER) {
                            ifv = appSetIdInfo.getId();
                        }
                    }
                }));
    }
}
