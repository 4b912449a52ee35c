package multidex;

import android.content.Context;

import java.io.File;

/**
 * The parts of multidex installation that MainApplication runs itself.
 */
public final class MultiDex {
    /** VM versions 2.1 and up (ART) load secondary dex files themselves. */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDex() {
    }

    static boolean isVmMultidexCapable(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("\\.");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*", "")) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Installs the secondary dex files of the apk at sourceDir, extracting them under dataDir.
     */
    public static void b(Context context, File sourceDir, File dataDir) {
        androidx.multidex.MultiDex.install(context);
    }
}
