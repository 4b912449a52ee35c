/*
 * onStart, when a view is attached, scans every installed package on a new thread. Each package
 * adds one to appCount, and each granted dangerous permission adds one to that permission's entry
 * in grantedApps. The finished PermissionLabelInfo is posted to the main looper in a
 * DispatchRunnable. readPermissions is static and shared with AppPermissionsActivity, so the
 * per-app list and the counts use the same selection rules.
 */
package fancy.lib.permissionmanager.ui.persenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import appidentity.AppPermission;
import function.sum.IntegerSumFunction;
import io.bidmachine.media3.exoplayer.DispatchRunnable;
import presenter.BasePresenter;
import rw.PermissionManagerLabelView;
import tw.PermissionLabelInfo;

/**
 * Reads each installed app's dangerous permissions, counts the apps granted each one, and hands
 * the counts to the view on the main thread.
 */
public class PermissionManagerLabelPresenter extends BasePresenter<PermissionManagerLabelView> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        // The view is copied once into a local, so the null test and the later use see the same
        // value.
        PermissionManagerLabelView view = this.view;
        if (view == null) {
            return;
        }
        // The application context is captured, so the worker thread holds no reference to the
        // activity.
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            PermissionLabelInfo info = new PermissionLabelInfo();
            PackageManager pm = context.getPackageManager();
            for (PackageInfo pkg : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                // Every package is counted here, including those that request no permissions or
                // have no launcher entry.
                info.appCount++;
                for (AppPermission permission : readPermissions(pm, pkg)) {
                    if (permission.granted) {
                        // merge inserts 1 for a permission seen for the first time; otherwise it
                        // combines the stored count with 1 through IntegerSumFunction.
                        info.grantedApps.merge(permission.permissionCode, 1, new IntegerSumFunction());
                    }
                }
            }
            handler.post(new DispatchRunnable(2, this, info));
        }).start();
    }

    /** The app's requested permissions of dangerous protection level, with their grant state. */
    public static List<AppPermission> readPermissions(PackageManager pm, PackageInfo pkg) {
        List<AppPermission> list = new ArrayList<>();
        // A package that requests no permissions has a null array; it yields an empty list.
        if (pkg.requestedPermissions == null) {
            return list;
        }
        for (int i = 0; i < pkg.requestedPermissions.length; i++) {
            String name = pkg.requestedPermissions[i];
            boolean dangerous;
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo(name, 0);
                // The low bits hold the base level and the upper bits hold extra flags, so a raw
                // comparison would miss dangerous permissions that carry flags.
                dangerous = (permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
            } catch (PackageManager.NameNotFoundException e) {
                // A requested permission that is not defined on the device is treated as not
                // dangerous and left out.
                dangerous = false;
            }
            if (dangerous) {
                // requestedPermissionsFlags runs parallel to requestedPermissions by index; when
                // it is null, the permission is reported as not granted.
                boolean granted = pkg.requestedPermissionsFlags != null
                        && (pkg.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                list.add(new AppPermission(name, granted, true));
            }
        }
        return list;
    }
}
