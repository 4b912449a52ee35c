package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions from any screen or presenter: the request runs in the transparent
 * RuntimePermissionRequestActivity, which hands the answer back here. A helper gets answers only
 * while it is registered.
 */
public final class RuntimePermissionHelper {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, RuntimePermissionHelper> REGISTERED = new HashMap<>();

    public final Context context;
    /** Why the permissions are needed; shown when they are refused. */
    public final int messageResId;
    public final int id = NEXT_ID.getAndIncrement();
    private ResultCallback pendingCallback;

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    public RuntimePermissionHelper(Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    public void register() {
        synchronized (REGISTERED) {
            REGISTERED.put(id, this);
        }
    }

    public void unregister() {
        synchronized (REGISTERED) {
            REGISTERED.remove(id);
        }
        pendingCallback = null;
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permissions; the callback hears whether all of them were granted. With
     * showReason, the reason message is shown when they are refused.
     */
    public void requestPermissions(String[] permissions, ResultCallback callback, boolean showReason) {
        pendingCallback = callback;
        Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_HELPER_ID, id);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_MESSAGE, showReason ? messageResId : 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The form with a second flag, which asks the same way. */
    public void requestPermissions(String[] permissions, ResultCallback callback, boolean showReason, boolean unused) {
        requestPermissions(permissions, callback, showReason);
    }

    static void deliver(int helperId, boolean granted) {
        RuntimePermissionHelper helper;
        synchronized (REGISTERED) {
            helper = REGISTERED.get(helperId);
        }
        if (helper == null || helper.pendingCallback == null) {
            return;
        }
        ResultCallback callback = helper.pendingCallback;
        helper.pendingCallback = null;
        callback.onResult(granted);
    }
}
