package pu;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

/**
 * Stores the label of every installed app in PackageNameDb; the listener hears how many were
 * stored.
 */
public final class PackageNameScanTask extends AsyncTask<Void, Void, Integer> {

    /** Told on the main thread once the scan has finished. */
    public interface Listener {
        void onPackageNamesScanned(int count);
    }

    public final Context context;
    public Listener listener;

    public PackageNameScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        PackageManager pm = context.getPackageManager();
        PackageNameDb db = PackageNameDb.getInstance(context);
        long now = System.currentTimeMillis();
        int count = 0;
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            db.put(info.packageName, String.valueOf(info.loadLabel(pm)), now);
            count++;
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (listener != null) {
            listener.onPackageNamesScanned(count);
        }
    }
}
