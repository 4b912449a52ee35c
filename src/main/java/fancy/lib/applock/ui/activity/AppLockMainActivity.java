/*
 * Runs the app lock home screen: the enable switch, the locked apps, and the ways into adding
 * apps, break-in alerts, the disguise lock and settings. Locked packages are resolved to labels on
 * BackgroundExecutors.commonPool and handed to LockedAppAdapter through the main-thread handler.
 * Every LockedAppsChangedEvent repeats that load. On resume, once the lock from
 * AppLockSecureBaseActivity has been passed, it checks usage access and starts the lock service
 * when the user comes back having granted it. Turning the switch on applies at once, while turning
 * it off waits for ConfirmActionDialogFragment.
 */
package fancy.lib.applock.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.applock.listener.ActivityClickListener2;
import app.applock.listener.AppLockDialogActionListener;
import app.applock.listener.AppLockDialogClickListener;
import app.applock.listener.AppLockMainClickListener;
import app.applock.listener.AppLockMainConfirmListener;
import app.applock.listener.ClickDispatchListener;
import app.applock.listener.DeferredTaskRunnable;
import app.applock.listener.FinishOrCancelDialogListener;
import app.monitor.LockHelper;

import applock.AppLockManager;

import applockmodel.ScanItem;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.BackgroundExecutors;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import model.LockedAppsChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app lock home: the switch that turns app lock on and off, and the locked apps. A locked app
 * opens its options (remove the lock, open the app); "Add" opens the list of all apps. The title
 * bar opens the break-in alerts, the disguise lock and the settings. Without
 * usage access or the overlay permission it asks for them, since the lock can't work without.
 */
public class AppLockMainActivity extends AppLockSecureBaseActivity<Object> {
    public static final Logger LOG = Logger.create(AppLockMainActivity.class);

    /** The user was sent to another app or a system page on purpose; coming back needs no lock. */
    public boolean openedExternalScreen;
    /** The usage access page was opened from LockConfirmDialogFragment. */
    public boolean isRequestingPermission;
    /**
     * The handler carries the posted list updates and the delayed DeferredTaskRunnable. Both are
     * dropped in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The adapter's list is replaced wholesale by loadLockedApps, always on the main thread.
     */
    private LockedAppAdapter adapter;
    private ThinkToggleButton enableToggle;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        List<TitleBar.ButtonInfo> buttons = new ArrayList<>();
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_break_in_alert),
                new TitleBar.TextRes(R.string.title_break_in_alerts), new TitleBar.ButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(AppLockMainActivity.this, BreakInAlertListActivity.class));
                    }
                }));
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_disguise),
                new TitleBar.TextRes(R.string.title_disguise), new TitleBar.ButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The guide comes first, once; its hidden gesture then opens the disguise lock screen.
                        boolean guideShown = getSharedPreferences("app_lock", MODE_PRIVATE).getBoolean("shown_disguise_lock_guide", false);
                        // The extra is attached only to the guide intent, because putExtra binds
                        // to the second operand of the conditional.
                        startActivity(guideShown ? new Intent(AppLockMainActivity.this, DisguiseLockActivity.class)
                                : new Intent(AppLockMainActivity.this, DisguiseLockGuideActivity.class)
                                .putExtra("should_open_disguise_lock_after_done", true));
                    }
                }));
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_settings),
                new TitleBar.TextRes(R.string.settings), new TitleBar.ButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(AppLockMainActivity.this, AppLockSettingsActivity.class));
                    }
                }));
        titleBar.buttonItems = buttons;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        // The back button's handling lives in ActivityClickListener2 with code 0.
        configure.setBackButtonListener(new ActivityClickListener2(this, 0));
        configure.apply();

        statusText = findViewById(R.id.tv_status);
        enableToggle = findViewById(R.id.sw_enable);
        enableToggle.setThinkToggleButtonListener(new ThinkToggleButton.ToggleListener() {
            @Override
            public void onToggled(ThinkToggleButton button, boolean isOn) {
                if (isOn) {
                    setAppLockEnabled(true);
                } else {
                    // Turned off only after the user confirms; the switch stays on meanwhile.
                    button.turnOn(false);
                    // Cancel simply dismisses the dialog, so the lock stays on. Its onConfirm
                    // turns the lock off through setAppLockEnabled(false).
                    new ConfirmActionDialogFragment().showSafely(AppLockMainActivity.this, "ConfirmActionDialogFragment");
                }
            }
        });

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_locked_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows whenever the adapter has no items, for example before the first
        // load finishes or when nothing is locked.
        recyclerView.setEmptyView(findViewById(R.id.rl_empty_view));
        adapter = new LockedAppAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_add).setOnClickListener(v -> startActivity(new Intent(this, AddAppLockActivity.class)));
        // Registration is needed for onLockedAppsChanged to receive events, and it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadLockedApps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset on every return, so it covers only a single trip away from this
        // screen.
        openedExternalScreen = false;
        updateEnabledState();
        // Permissions are checked only once this screen is past the lock: either it never needed
        // one or the confirmation succeeded. So the usage-access dialog never opens over the
        // confirm screen.
        if (!needLock || isUnlocked) {
            checkPermissions();
        }
    }

    @Override
    protected boolean shouldLockAfterLeaving() {
        // The base class consults this in onStop. While either flag is set, leaving does not
        // schedule the lock check.
        return !openedExternalScreen && !isRequestingPermission;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending list updates and the delayed task are removed so that neither runs on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Usage access first (to see the app in front), then drawing over apps (to show the lock). */
    private void checkPermissions() {
        // Without usage access nothing further runs. The tag lookup keeps repeated resumes from
        // stacking a second dialog.
        if (!LockHelper.hasUsageAccess(this)) {
            if (getSupportFragmentManager().findFragmentByTag("LockConfirmDialogFragment") == null) {
                new LockConfirmDialogFragment().showSafely(this, "LockConfirmDialogFragment");
            }
            return;
        }
        // The flag being set while access is now present means the user just returned from
        // granting it. The lock service starts here, and clearing the flag keeps later resumes
        // from starting it again.
        if (isRequestingPermission) {
            isRequestingPermission = false;
            AppLockManager.getInstance(this).start();
        }
        // The follow-up runs 500 ms later through DeferredTaskRunnable with code 0. It is
        // cancelled if the screen is destroyed first.
        handler.postDelayed(new DeferredTaskRunnable(this, 0), 500L);
    }

    private void updateEnabledState() {
        boolean enabled = AppLockManager.getInstance(this).isEnabled();
        // The switch and status text follow the manager's stored state. This runs on every resume
        // and after every change.
        enableToggle.setToggleOn(enabled, false);
        statusText.setText(enabled ? R.string.app_lock_enabled : R.string.app_lock_disabled);
    }

    public void setAppLockEnabled(boolean enabled) {
        AppLockManager manager = AppLockManager.getInstance(this);
        // The flag is stored before the service is started or stopped, then the UI is redrawn from
        // the manager, so it shows what was saved.
        manager.setEnabled(enabled);
        if (enabled) {
            manager.start();
        } else {
            manager.stop();
        }
        updateEnabledState();
    }

    public void loadLockedApps() {
        AppLockManager manager = AppLockManager.getInstance(this);
        PackageManager pm = getPackageManager();
        // Label lookups run on the background pool, and the finished list is posted back to the
        // main thread.
        BackgroundExecutors.commonPool.execute(() -> {
            ArrayList<ScanItem> apps = new ArrayList<>();
            for (String packageName : manager.getLockedPackages()) {
                ScanItem item = new ScanItem(packageName);
                try {
                    // getApplicationLabel returns a CharSequence, and String.valueOf turns it into
                    // the String field.
                    item.appName = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    // Uninstalled since it was locked; CleanLockedAppDBJobIntentService drops it.
                    continue;
                }
                // Items keep the order of getLockedPackages. Packages that are no longer installed
                // are left out, so the list can be shorter than the locked set.
                apps.add(item);
            }
            handler.post(() -> {
                // The whole list is swapped and fully redrawn; no diff is computed.
                adapter.apps = apps;
                adapter.notifyDataSetChanged();
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockedAppsChanged(LockedAppsChangedEvent event) {
        loadLockedApps();
    }

    private final class LockedAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ScanItem> apps = new ArrayList<>();

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_locked_app, parent, false);
            // An anonymous ViewHolder is enough, because each bind looks its views up by id again.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ScanItem app = apps.get(position);
            ImageView iconView = holder.itemView.findViewById(R.id.iv_app_icon);
            try {
                // If the package can no longer be found, the app lock icon is shown in its place.
                iconView.setImageDrawable(getPackageManager().getApplicationIcon(app.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                iconView.setImageResource(R.drawable.ic_vector_applock);
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).setText(app.appName);
            // Each bind replaces the click listener, so it always opens options for the item now
            // at this position.
            holder.itemView.setOnClickListener(v -> LockedAppOptionsDialogFragment.newInstance(app)
                    .showSafely(AppLockMainActivity.this, "LockedAppOptionsDialogFragment"));
        }
    }

    /** Options of one locked app: remove the lock, or open the app without the lock. */
    public static class LockedAppOptionsDialogFragment extends ThinkDialogFragment {
        /**
         * Only the package and label travel through the arguments, which the fragment keeps when
         * it is recreated.
         */
        public static LockedAppOptionsDialogFragment newInstance(ScanItem app) {
            LockedAppOptionsDialogFragment fragment = new LockedAppOptionsDialogFragment();
            Bundle args = new Bundle();
            args.putString("package_name", app.packageName);
            args.putString("app_name", app.appName);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String packageName = requireArguments().getString("package_name");
            // The ScanItem is rebuilt from the two stored strings, so any other fields keep their
            // defaults.
            ScanItem app = new ScanItem(packageName);
            app.appName = requireArguments().getString("app_name");
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(app.appName);
            List<ThinkDialogFragment.ListItem> items = new ArrayList<>();
            // The list order is remove first, then open. AppLockDialogClickListener receives the
            // click along with packageName and the item.
            items.add(new ThinkDialogFragment.ListItem(getString(R.string.remove_app_lock)));
            items.add(new ThinkDialogFragment.ListItem(getString(R.string.open_app)));
            builder.items = items;
            builder.itemClickListener = new AppLockDialogClickListener(this, packageName, app);
            return builder.create();
        }
    }

    /** Asks for the "draw over other apps" permission, which the lock screen needs. */
    public static class GrantFloatWindowDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The view is inflated with no parent, because the builder attaches it as the dialog's
            // custom view.
            View view = View.inflate(requireContext(), R.layout.dialog_grant_float_window, null);
            // The positive button is handled by ClickDispatchListener with code 0, and the
            // negative button by AppLockMainClickListener.
            view.findViewById(R.id.btn_positive).setOnClickListener(new ClickDispatchListener(this, 0));
            view.findViewById(R.id.btn_negative).setOnClickListener(new AppLockMainClickListener(this));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_grant_float_window);
            builder.customView = view;
            return builder.create();
        }
    }

    /** Asks for usage access; without it app lock can't work, so "cancel" leaves the screen. */
    public static class LockConfirmDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog can't be dismissed by Back or an outside touch, so the user must choose
            // one of its two buttons.
            setCancelable(false);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_grant_usage_access);
            builder.setMessage(R.string.dialog_message_grant_usage_access);
            builder.setPositiveButton(R.string.grant, new AppLockMainConfirmListener(this), true);
            // Cancel goes through FinishOrCancelDialogListener with code 0.
            builder.setNegativeButton(R.string.cancel, new FinishOrCancelDialogListener(this, 0));
            return builder.create();
        }
    }

    /** Confirms turning app lock off. */
    public static class ConfirmActionDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_disable_app_lock);
            builder.setMessage(R.string.dialog_message_disable_app_lock);
            builder.setPositiveButton(R.string.turn_off, new AppLockDialogActionListener(this, 0), true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        /**
         * The type is checked first, and any other host activity is left untouched, so the lock is
         * turned off only when the host is this screen.
         */
        public void onConfirm(Activity activity) {
            if (activity instanceof AppLockMainActivity) {
                ((AppLockMainActivity) activity).setAppLockEnabled(false);
            }
        }
    }
}
