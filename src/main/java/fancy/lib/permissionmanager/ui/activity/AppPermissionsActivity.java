/*
 * On creation it marks the permission manager as entered, sets up the title bar, and adds a
 * SpecialAccessFragment. It then starts a worker thread that builds one adapter entry per
 * launchable app, using PermissionManagerLabelPresenter.readPermissions for the app's dangerous
 * permissions. The entries are sorted and handed to the adapter on the main thread, then filtered
 * if filterMode is 1. showLabelInfo turns a PermissionLabelInfo into one text line per permission.
 * Tapping that label opens FilterDialogFragment, which reads filterMode to check the current
 * choice.
 */
package fancy.lib.permissionmanager.ui.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.taskresult.ActionClickListener;
import app.ui.handlers.ConfirmDialogClickListener;
import appidentity.PackageIdentity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import permissionui.SpecialAccessFragment;
import qw.AppPermissionsAdapter;
import rw.PermissionManagerLabelView;
import tw.PermissionLabelInfo;

/**
 * App permissions: each installed app with its dangerous permissions, and on top how many apps hold
 * each one. The filter shows all apps (mode 0) or only apps granted one (mode 1).
 */
@PresenterBinding(PermissionManagerLabelPresenter.class)
public class AppPermissionsActivity extends AppBaseActivity<PermissionManagerLabelPresenter> implements PermissionManagerLabelView {
    /**
     * Used directly as an index into the filter dialog's two choices, so it must stay 0 or 1; it
     * is read on the main thread when the app list arrives.
     */
    public int filterMode;
    public AppPermissionsAdapter permissionAdapter;
    public RecyclerView recyclerView;
    private TextView labelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entered once: the tools grid drops its red dot.
        getSharedPreferences("permission_manager", MODE_PRIVATE).edit().putBoolean("has_entered_permission_manager", true).apply();
        setContentView(R.layout.activity_app_permissions);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_permissions);
        configure.setBackClickListener(new ActionClickListener(this, 1));
        configure.apply();
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would leave two copies in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_special_access, new SpecialAccessFragment(), "SpecialAccessFragment").commit();
        }
        labelView = findViewById(R.id.tv_labels);
        labelView.setOnClickListener(v -> new FilterDialogFragment().showSafely(this, "FilterDialogFragment"));
        recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        permissionAdapter = new AppPermissionsAdapter();
        recyclerView.setAdapter(permissionAdapter);
        // The PackageManager and a main-looper Handler are taken before the thread starts, so the
        // worker only queries packages and all adapter changes happen on the main thread.
        final PackageManager pm = getPackageManager();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<AppPermissionsAdapter.Entry> entries = new ArrayList<>();
            for (PackageInfo pkg : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                // Packages with no applicationInfo, or with no launch intent, get no row; the
                // label is loaded only for the rest.
                if (pkg.applicationInfo == null || pm.getLaunchIntentForPackage(pkg.packageName) == null) {
                    continue;
                }
                PackageIdentity app = new PackageIdentity(String.valueOf(pkg.applicationInfo.loadLabel(pm)), pkg.packageName);
                entries.add(new AppPermissionsAdapter.Entry(app, PermissionManagerLabelPresenter.readPermissions(pm, pkg)));
            }
            // Sorting happens on the worker thread, so the main thread only swaps in the finished
            // list.
            Collections.sort(entries, (a, b) -> a.app.key.compareTo(b.app.key));
            handler.post(() -> {
                permissionAdapter.setItems(entries, true);
                // filterMode is read when the results arrive, so a filter picked while the list
                // was still loading is applied.
                if (filterMode == 1) {
                    permissionAdapter.filterItems();
                }
                // One full refresh covers both the new items and the optional filter.
                permissionAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    public void showLabelInfo(PermissionLabelInfo info) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Integer> entry : info.grantedApps.entrySet()) {
            // Only the part after the last dot is kept: "android.permission.CAMERA" becomes
            // "CAMERA". A name with no dot stays whole, because lastIndexOf returns -1 and
            // substring starts at 0.
            String name = entry.getKey().substring(entry.getKey().lastIndexOf('.') + 1);
            // Each line is formatted from the short permission name, the number of apps granted
            // it, and the total package count.
            text.append(getString(R.string.text_permission_apps, name, entry.getValue(), info.appCount)).append('\n');
        }
        // trim drops the newline after the last line; with no granted permissions the label
        // becomes empty.
        labelView.setText(text.toString().trim());
    }

    /** Picks the filter: all apps, or only apps granted a sensitive permission. */
    public static class FilterDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The cast ties this dialog to AppPermissionsActivity as its host, and requireActivity
            // throws if the fragment is not attached.
            AppPermissionsActivity activity = (AppPermissionsActivity) requireActivity();
            List<ThinkDialogFragment.ChoiceItem> choices = new ArrayList<>();
            choices.add(new ThinkDialogFragment.ChoiceItem(getString(R.string.text_all_apps)));
            choices.add(new ThinkDialogFragment.ChoiceItem(getString(R.string.text_granted_apps)));
            // The current mode indexes the two choices, so the active filter shows checked when
            // the dialog opens.
            choices.get(activity.filterMode).checked = true;
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(activity);
            builder.choiceItems = choices;
            builder.choiceClickListener = new ConfirmDialogClickListener(this, 1);
            return builder.create();
        }
    }
}
