/*
 * Shows the user-installed apps, sorted and filtered by a search text, in a multi-choice list, and
 * acts on the chosen ones. onResume reloads the package list on a background thread and posts it
 * to the main thread. There, showApps filters allApps into apps, rebuilds the list and restores
 * the checks from selectedPackages. The two confirm dialogs read the selection back through the
 * activity: one starts a system uninstall for each package, the other copies APKs on its own
 * thread through backupSelected. The selection is kept by package name, so it survives searches
 * and reloads.
 */
package fancy.lib.appmanager.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.ui.handlers.MainActionClickListener;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.SortClickListener;
import appidentity.PackageIdentity;
import appsize.AppSizeCache;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import io.bidmachine.AppBackupLaunchAdapter;
import io.bidmachine.AppManagerSearchAdapter;
import logging.Logger;
import presenter.BasePresenter2;
import utils.FileUtil;

/**
 * App manager: the installed (non-system) apps with their size. Selected apps can be uninstalled or
 * backed up (their APK copied to the backup folder that AppBackupManagerActivity lists). The search
 * title button filters the list by the typed name.
 */
public class AppManagerActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger LOG = new Logger("AppManagerActivity");

    public TitleBar titleBar;
    /**
     * Package names the user checked. They are kept across filtering, and showApps prunes packages
     * that are no longer installed.
     */
    public final HashSet<String> selectedPackages = new HashSet<>();
    /** The same selection; the backup button reads it under this name. */
    public final HashSet<String> selectedApps = selectedPackages;
    /** The listed apps: those of allApps whose name holds the search text. */
    private final List<PackageIdentity> apps = new ArrayList<>();
    private final List<PackageIdentity> allApps = new ArrayList<>();
    /**
     * Search text. The empty string matches every app, because any name contains it.
     */
    private String keyword = "";
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entered now: the home grid's reminder waits another day.
        getSharedPreferences("app_manager", MODE_PRIVATE).edit().putLong("last_enter_app_manager_time", System.currentTimeMillis()).apply();
        setContentView(R.layout.activity_app_manager);
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_manager);
        configure.setBackClickListener(new SortClickListener(this, 1));
        List<TitleBar.ButtonInfo> buttons = new ArrayList<>();
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_search),
                new TitleBar.TextRes(R.string.search), new AppManagerSearchAdapter(this)));
        buttons.add(new TitleBar.ButtonInfo(null, new TitleBar.TextRes(R.string.title_app_backups), new AppBackupLaunchAdapter(this)));
        titleBar.buttonItems = buttons;
        titleBar.searchTextListener = new TitleBar.SearchListener() {
            @Override
            public void onSearchTextChanged(String newText) {
                keyword = newText;
                showApps();
            }

            @Override
            public void onSearchCancelled() {
                // Cancelling the search is handled as an empty search, which lists every app
                // again.
                onSearchTextChanged("");
            }
        };
        configure.apply();
        listView = findViewById(R.id.lv_apps);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The list view toggles the check before this runs, so the new checked state is copied
        // into the selection.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String pkg = apps.get(position).packageName;
            if (listView.isItemChecked(position)) {
                selectedPackages.add(pkg);
            } else {
                selectedPackages.remove(pkg);
            }
        });
        findViewById(R.id.btn_uninstall).setOnClickListener(new MainActionClickListener(this, 1));
        findViewById(R.id.btn_backup).setOnClickListener(new MultiClickListener(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so apps removed through the system uninstall screen disappear
        // when the user returns.
        loadApps();
    }

    private void loadApps() {
        final PackageManager pm = getPackageManager();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Package queries and size measuring run off the main thread. allApps is changed only in
        // the posted block on the main thread.
        new Thread(() -> {
            List<PackageIdentity> list = new ArrayList<>();
            for (PackageInfo pkg : pm.getInstalledPackages(0)) {
                ApplicationInfo info = pkg.applicationInfo;
                // Skips entries with no application info, system apps and this app itself.
                if (info == null || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || pkg.packageName.equals(getPackageName())) {
                    continue;
                }
                // Asks AppSizeCache to measure the package; showApps reads the result back with
                // getAppSize.
                AppSizeCache.getInstance().measure(this, pkg.packageName);
                list.add(new PackageIdentity(String.valueOf(info.loadLabel(pm)), pkg.packageName));
            }
            // Sorted by the identity's key, so the list order does not depend on the package
            // manager's order.
            Collections.sort(list, (a, b) -> a.key.compareTo(b.key));
            handler.post(() -> {
                allApps.clear();
                allApps.addAll(list);
                showApps();
            });
        }).start();
    }

    private void showApps() {
        apps.clear();
        for (PackageIdentity app : allApps) {
            // Case-insensitive substring match in the device locale; for example, the search "cam"
            // matches "Camera".
            if (app.name.toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()))) {
                apps.add(app);
            }
        }
        List<String> labels = new ArrayList<>();
        for (PackageIdentity app : apps) {
            // A negative size from the cache is shown as 0 rather than as a negative amount.
            labels.add(app.name + "  " + Formatter.formatShortFileSize(this, Math.max(0, AppSizeCache.getInstance().getAppSize(app.packageName))));
        }
        // A new adapter drops every check, so the loop below sets them again from
        // selectedPackages.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < apps.size(); i++) {
            listView.setItemChecked(i, selectedPackages.contains(apps.get(i).packageName));
        }
        // Uninstalled apps leave the selection.
        HashSet<String> installed = new HashSet<>();
        for (PackageIdentity app : allApps) {
            installed.add(app.packageName);
        }
        // Pruning uses allApps, not the filtered apps, so a checked app hidden by the search stays
        // selected.
        selectedPackages.retainAll(installed);
    }

    /** Asks the system to uninstall each selected app. */
    public void uninstallSelected() {
        // Walks a copy of the selection, and each package opens its own system uninstall screen.
        // The selection is not cleared here; uninstalled packages leave it on the next showApps.
        for (String pkg : new ArrayList<>(selectedPackages)) {
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)));
        }
    }

    /** Copies the given apps' APKs into the backup folder, off the main thread; returns how many were copied. */
    public int backupSelected(List<String> packages) {
        // Runs on the calling thread; BackupConfirmDialogFragment calls it from a new thread.
        File dir = getBackupDir(this);
        dir.mkdirs();
        int done = 0;
        PackageManager pm = getPackageManager();
        for (String pkg : packages) {
            try {
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                // The copy is named package_version.apk, so a second backup of the same version of
                // a package gets the same file name.
                FileUtil.copy(new File(info.applicationInfo.sourceDir), new File(dir, pkg + "_" + info.versionName + ".apk"));
                done++;
            } catch (PackageManager.NameNotFoundException | IOException e) {
                // A missing package or a failed copy is logged and skipped, so the return value
                // counts only successful copies.
                LOG.error("Fail to back up " + pkg, e);
            }
        }
        return done;
    }

    public static File getBackupDir(android.content.Context context) {
        // Folder in app-specific external storage. AppBackupManagerActivity lists the same folder
        // through this method.
        return new File(context.getExternalFilesDir(null), "app_backup");
    }

    /** Confirms backing up the selected apps. */
    public static class BackupConfirmDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The count comes from whoever shows the dialog and is used only in the message. The
            // packages to back up are read from the activity when OK is tapped.
            int count = requireArguments().getInt("BACKUP_APPS_COUNT");
            return new AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.text_backup_apps_confirm, count))
                    .setPositiveButton(R.string.btn_backup_apps, (dialog, which) -> {
                        AppManagerActivity activity = (AppManagerActivity) getActivity();
                        if (activity != null) {
                            // Takes a snapshot of the selection, so changes to it while the copy
                            // thread runs do not affect the backup.
                            List<String> packages = new ArrayList<>(activity.selectedApps);
                            new Thread(() -> {
                                int done = activity.backupSelected(packages);
                                // The result toast is posted back to the UI thread and uses the
                                // application context.
                                activity.runOnUiThread(() -> Toast.makeText(activity.getApplicationContext(),
                                        activity.getString(R.string.text_apps_backed_up, done), Toast.LENGTH_SHORT).show());
                            }).start();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }

    /** Confirms uninstalling the selected apps and tells the space freed. */
    public static class UninstallConfirmDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            return new AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.text_uninstall_apps_confirm, args.getInt("UNINSTALL_APPS_COUNT"),
                            Formatter.formatShortFileSize(requireContext(), args.getLong("FREE_UP_SPACE_SIZE"))))
                    .setPositiveButton(R.string.btn_uninstall_apps, (dialog, which) -> {
                        AppManagerActivity activity = (AppManagerActivity) getActivity();
                        // getActivity is null once the fragment is detached, and then the tap does
                        // nothing.
                        if (activity != null) {
                            activity.uninstallSelected();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
