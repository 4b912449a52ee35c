package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import logging.Logger;

/**
 * Android helpers the screens share: screen size, system bars, app info, device region, bitmaps
 * and file URIs.
 */
public final class BitmapUtils {
    public static final Logger LOG = new Logger("AndroidUtils");
    public static final Logger log = LOG;

    /** Name of this process, cached by the application at start; null until then. */
    public static String processName;

    /** Tree URI of Android/data that the storage access framework grants. */
    private static final String ANDROID_DATA_TREE =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    private BitmapUtils() {
    }

    /** What the launcher shows for an installed app. */
    public static final class AppInfo {
        public final String packageName;
        public final int iconResId;

        public AppInfo(String packageName, int iconResId) {
            this.packageName = packageName;
            this.iconResId = iconResId;
        }
    }

    // ---- screen

    /** The full display size in pixels, system bars included. */
    @SuppressWarnings("deprecation")
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(size);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            size.set(metrics.widthPixels, metrics.heightPixels);
        }
        return size;
    }

    public static float getScreenWidthDp(Context context) {
        return getScreenSize(context).x / context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenHeightDp(Context context) {
        return getScreenSize(context).y / context.getResources().getDisplayMetrics().density;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // ---- system bars

    /** Dark status bar icons (for a light status bar background) when light is true. */
    public static void setLightStatusBar(Window window, boolean light) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(light);
        }
    }

    /** Paints the status bar background in the given ARGB colour. */
    public static void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    public static void applyWindowStyle(Window window, boolean light) {
        setLightStatusBar(window, light);
    }

    /** With false, the content draws behind the system bars and handles the insets itself. */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        setDecorFitsSystemWindows(window, fits);
    }

    /** Hides or shows the status and navigation bars; hidden bars come back for a while on a swipe. */
    public static void setSystemBarsHidden(Activity activity, boolean hidden) {
        WindowInsetsControllerCompat controller = controller(activity);
        if (controller == null) {
            return;
        }
        if (hidden) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        setSystemBarsHidden(activity, !visible);
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        return WindowCompat.getInsetsController(window, decorView);
    }

    // ---- apps

    /** Null when the package is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && getPackageInfo(context, packageName) != null;
    }

    /** The app's label, or null when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = packageManager.getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Null when the package is not installed. */
    public static AppInfo getAppInfo(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return new AppInfo(packageName, info.icon);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether this process is in the foreground; with includeVisible also when it is only visible
     * (e.g. behind a dialog of another app).
     */
    public static boolean isForeground(boolean includeVisible) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        int limit = includeVisible ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return info.importance <= limit;
    }

    /** Whether the user granted read access to Android/data through the storage access framework. */
    public static boolean hasAndroidDataAccess(Context context) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission() && ANDROID_DATA_TREE.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    // ---- device

    /**
     * Upper-case ISO country of the device: the SIM's, else the mobile network's, else the
     * locale's.
     */
    public static String getRegion(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String region = null;
        if (telephonyManager != null) {
            region = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(region) && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                region = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return region.toUpperCase(Locale.US);
    }

    // ---- bitmaps and files

    /** Null for a null drawable or one without a size. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Writes the bitmap to file, creating its folder; false when that fails. */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LOG.error("Fail to create folder " + parent, null);
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            LOG.error(null, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LOG.error(null, e);
                }
            }
        }
    }

    /** A content URI for sharing a file of this app with another app, through its FileProvider. */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
