/*
 * Main notification-clean screen, which shows the list of collected junk notifications and lets
 * the user open, swipe away or clean them all. The presenter pushes data in through
 * showJunkNotifications, and startCleanAnimation sets the cleaning flag, which then blocks list
 * updates and back presses. The "notification_clean" SharedPreferences link onCreate, onNewIntent,
 * openNotification and showJunkNotifications through the "show_open_success_in_list" flag, which
 * controls the hint row at the top of the list. If junk was ever shown, closing the screen shows
 * an interstitial ad first. If the guide has not been completed, onCreate sends the user to the
 * guide screen instead.
 */
package fancy.lib.notificationclean.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ironsource.kj_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import richtext.KeyValuePair;
import richtext.Label;

import app.developer.ClickActionListener;

import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;
import fancy.lib.notificationclean.ui.view.GraffitiView;

import fancysecurity.clean.battery.phonemaster.R;

import app.telsara.listener.JunkInfoClickListener;
import app.telsara.listener.JunkInfoRemoveClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import bottomsheet.BottomSheetBase;

import ads.AdManager;
import host.PresenterHost;
import app.adtype.AdType;

import mvp.PresenterBinding;

import notifyclean.ComponentManager;
import core.NotificationCleanConfig;
import browser.listener.MultiTaskRunnable;
import app.telsara.listener.ActivitySupplier;
import app.telsara.listener.FinishActivityClickListener;
import app.telsara.listener.GraffitiListener;
import app.telsara.listener.JunkInfoDeleteClickListener;
import app.telsara.listener.RunOnUiThreadRunnable;
import app.telsara.listener.SettingsLaunchListener;
import app.monitor.LockHelper;
import logging.Logger;
import contract.INotificationCleanMainPresenter;
import contract.NotificationCleanMainView;
import adapters.JunkNotificationAdapter;
import adapters.JunkSwipeCallback;
import interstitial.InterstitialAdHelper;
import viewutils.RecyclerViewUtils;
import utils.BitmapUtils;
import utils.ScanTask;
import app.platform.TimeFormatter;

@PresenterBinding(TelsaRaMainPresenter.class)
public class TelsaRaMainActivity extends PerformCleanActivity<INotificationCleanMainPresenter> implements NotificationCleanMainView, PresenterHost {
    /**
     * Holds the native ad label "N_TR_TelsaRa", which onCreate preloads, and showNativeAd passes
     * it to the result page.
     */
    public static final Logger LOG = new Logger("TelsaRaMainActivity");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Label nativeAdHelper = new Label("N_TR_TelsaRa");

    public JunkNotificationAdapter adapter;
    public ThinkRecyclerView junkList;
    /**
     * Becomes true when the clean animation starts. While it is true, showJunkNotifications
     * ignores new data and the back callback does nothing.
     */
    public boolean cleaning = false;
    public RelativeLayout successLayout;
    public TextView successText;
    public ImageView okImage;
    public View dataView, emptyView, enableView, grantView;
    public GraffitiView graffitiView;
    public KeyValuePair pendingAd;
    /**
     * Set only when a non-empty list has been shown. It decides whether finish() shows the
     * "I_NotificationCleaner" interstitial first.
     */
    public boolean hasJunk;
    public final Object adapterOwner = new Object() {
    };

    @Override
    public final void showJunkNotifications(final ArrayList junkNotifications) {
        // Skips the update during the clean animation so the list is not redrawn under the
        // graffiti view.
        if (cleaning) {
            return;
        }
        // When the feature is off, the enable prompt replaces both the list and the empty view.
        // The adapter data and the hint row are cleared so that no stale entries stay behind it.
        if (!NotificationCleanConfig.isEnabled(ComponentManager.getInstance(this).appContext)) {
            enableView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            dataView.setVisibility(View.GONE);
            adapter.junkNotifications = null;
            adapter.notifyDataSetChanged();
            adapter.setShowOpenSuccess(false);
            return;
        }
        final String msg = "==> showJunkNotifications, size: " + junkNotifications.size();
        LOG.debug(msg);
        SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", MODE_PRIVATE);
        // A missing preference counts as false. This branch can only turn the hint row on; turning
        // it off happens in openNotification or when the feature is disabled.
        final boolean showHeader = sharedPreferences != null && sharedPreferences.getBoolean("show_open_success_in_list", false);
        if (showHeader) {
            adapter.setShowOpenSuccess(true);
        }
        adapter.junkNotifications = junkNotifications;
        adapter.notifyDataSetChanged();
        enableView.setVisibility(View.GONE);
        // An empty list shows the empty view and leaves hasJunk unchanged. For example, showing 3
        // items and then 0 still leaves hasJunk true.
        final boolean isEmpty = junkNotifications.isEmpty();
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        dataView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            hasJunk = true;
        }
    }

    @Override
    public final void startCleanAnimation() {
        // Set before the animation is posted, so any data that arrives from this point on is
        // dropped by showJunkNotifications.
        cleaning = true;
        graffitiView.setVisibility(View.VISIBLE);
        // Posted to the view so that the work runs after the now-visible graffiti view has been
        // laid out.
        graffitiView.post(new kj_2(graffitiView, 1));
        graffitiView.setListener(new GraffitiListener(this));
    }

    @Override
    public final String getInterstitialPlacementA() {
        return "I_TRA_TelsaRa";
    }

    @Override
    public final String getInterstitialPlacementB() {
        return "I_TRB_TelsaRa";
    }

    @Override
    public final void showNativeAd() {
        // Uses the ad held in pendingAd, the native label and the ok image as the targets for the
        // result page.
        showResultPage(4, R.id.main, pendingAd, nativeAdHelper, okImage, 500);
    }

    @Override
    public final void finish() {
        // Both callbacks end in finishDirectly, so the activity closes whether the ad is closed or
        // fails to show. Without junk, no ad is requested at all.
        if (hasJunk) {
            InterstitialAdHelper.showAd(this, "I_NotificationCleaner", new InterstitialAdHelper.Callback() {
                @Override
                public final void onAdShowFailed(Activity activity, String placementId) {
                    Logger LOG = TelsaRaMainActivity.LOG;
                    TelsaRaMainActivity.this.finishDirectly();
                }

                @Override
                public final void onAdClosed(Activity activity) {
                    Logger LOG = TelsaRaMainActivity.LOG;
                    TelsaRaMainActivity.this.finishDirectly();
                }

            });
        } else {
            finishDirectly();
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Rebuilt on each onStart that passes the usage check. It adds a settings button and replaces
     * the plain back handler that onCreate set, because the button list is assigned before
     * apply().
     */
    public final void setupTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        ArrayList<TitleBar.TitleButtonInfo> configs = new ArrayList<>();
        configs.add(new TitleBar.TitleButtonInfo(new TitleBar.IconInfo(R.drawable.ic_vector_setting), new TitleBar.TextInfo(R.string.settings), new SettingsLaunchListener(this, 0)));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_notification_clean);
        configure.setBackClickListener(new FinishActivityClickListener(this, 0));
        titleBar.buttonItems = configs;
        configure.apply();
    }

    public final void openNotification(JunkNotificationInfo junkNotificationInfo) {
        // The package name is used both in the pending intent key and for the launch fallback.
        final String pkg = junkNotificationInfo.packageName;
        // The entry with id -1 is the "open success" hint shown at the top of the list
        if (junkNotificationInfo.notificationId == -1) {
            // Tapping the hint row clears its persisted flag, so later calls to
            // showJunkNotifications no longer turn it on.
            SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("show_open_success_in_list", false);
                editor.apply();
            }
            adapter.setShowOpenSuccess(false);
            return;
        }
        // The notification leaves the presenter's list before it is opened, so it disappears even
        // if opening fails.
        presenterDelegate.getPresenter().removeNotification(junkNotificationInfo);
        ComponentManager componentManager = ComponentManager.getInstance(this);
        int notificationId = junkNotificationInfo.notificationId;
        String key = pkg + "://notificationId:" + notificationId;
        HashMap pendingIntents = componentManager.pendingIntents;
        PendingIntent pendingIntent = (PendingIntent) pendingIntents.get(key);
        // The entry is removed whether or not it gets sent, so each stored PendingIntent is looked
        // up at most once.
        pendingIntents.remove(key);
        // The stored intent is sent only on API level 33 or lower. On newer levels, and when
        // sending throws CanceledException, control falls through to the app's launch intent.
        if (pendingIntent != null && Build.VERSION.SDK_INT <= 33) {
            try {
                pendingIntent.send();
                LOG.debug("PendingIntent sent");
                return;
            } catch (PendingIntent.CanceledException e) {
                LOG.error("PendingIntent can NOT be sent, notificationId: " + junkNotificationInfo.notificationId, e);
            }
        }
        // Fall back to launching the app itself
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(pkg);
        // If the package has no launcher activity, nothing opens, but the notification has already
        // been removed.
        if (launchIntentForPackage != null) {
            LOG.debug("LauncherIntent startScanning");
            startActivity(launchIntentForPackage);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of request code 101. A progress dialog is shown that the user cannot cancel, then
        // a ScanTask starts with callbacks tied to this activity.
        if (requestCode == 101) {
            getApplicationContext();
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            parameter.message = getResources().getString(R.string.please_wait);
            parameter.cancelable = false;
            // A random id gives each dialog instance its own identity. The fixed tag
            // "dialog_tag_nc" is what the fragment is shown under.
            parameter.dialogId = UUID.randomUUID().toString();
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("parameter", parameter);
            progressDialogFragment.setArguments(arguments);
            progressDialogFragment.listener = null;
            progressDialogFragment.showSafely(this, "dialog_tag_nc");
            ActivitySupplier activitySupplier = new ActivitySupplier(this);
            RunOnUiThreadRunnable runOnUiThreadRunnable = new RunOnUiThreadRunnable(this);
            c0_2 removalCallback = new c0_2(this, 3);
            MultiTaskRunnable impressionCallback = new MultiTaskRunnable(this, 1);
            new ScanTask(activitySupplier, runOnUiThreadRunnable, impressionCallback, removalCallback).start();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_clean_main);
        // Preloads every placement this screen uses later: the exit interstitial in finish(), the
        // two returned by the placement getters, and the native ad used by showNativeAd.
        AdManager.getInstance().preload(AdType.Interstitial, "I_NotificationCleaner");
        AdManager.getInstance().preload(AdType.Interstitial, "I_TRA_TelsaRa");
        AdManager.getInstance().preload(AdType.Interstitial, "I_TRB_TelsaRa");
        AdManager.getInstance().preload(AdType.Native, "N_TR_TelsaRa");
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitleRes(R.string.title_notification_clean);
        configure.setBackClickListener(new ClickActionListener(this, 1));
        configure.apply();
        dataView = findViewById(R.id.v_data);
        emptyView = findViewById(R.id.v_empty);
        enableView = findViewById(R.id.rl_enable_view);
        findViewById(R.id.btn_enable).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 2));
        grantView = findViewById(R.id.v_grant_usage);
        ((Button) grantView.findViewById(R.id.btn_grant)).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 1));
        junkList = (ThinkRecyclerView) findViewById(R.id.rv_junk_notifications);
        junkList.setHasFixedSize(true);
        junkList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkNotificationAdapter(this);
        // The adapter's listener is the empty anonymous object held in adapterOwner.
        adapter.listener = adapterOwner;
        junkList.setAdapter(adapter);
        RecyclerViewUtils.configure(junkList, false, null);

        // Attach swipe-to-dismiss handling to the junk notification list
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new JunkSwipeCallback(adapter));
        itemTouchHelper.attachToRecyclerView(junkList);

        findViewById(R.id.btn_clean_all).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 2));
        successLayout = (RelativeLayout) findViewById(R.id.rl_success);
        successText = (TextView) findViewById(R.id.tv_success);
        okImage = (ImageView) findViewById(R.id.iv_ok);
        graffitiView = (GraffitiView) findViewById(R.id.graffiti_view);
        // Back presses are swallowed while cleaning is true. Otherwise they go through the
        // overridden finish(), so the exit interstitial can still appear.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (!cleaning) {
                    finish();
                }
            }
        });

        SharedPreferences guidePreferences = ComponentManager.getInstance(this).appContext.getSharedPreferences(
                "notification_clean", MODE_PRIVATE);
        // A missing preference store, or the flag not being set, counts as "guide not seen yet".
        boolean showTelsaRaGuide = guidePreferences == null
                || !guidePreferences.getBoolean("notification_clean_show_guide", false);
        if (showTelsaRaGuide) {
            Intent intent = new Intent(this, TelsaRaGuideActivity.class);
            // finish() here goes through the override. hasJunk is still false at this point, so
            // the activity closes directly. The rest of onCreate still runs after this call.
            startActivity(intent);
            finish();
        }

        final Intent intent = getIntent();
        // A launch that carries "remind_open_success" persists the hint flag. The row itself
        // appears on the next showJunkNotifications call.
        boolean remindOpenSuccess = intent != null && intent.getBooleanExtra("remind_open_success", false);
        if (remindOpenSuccess) {
            SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("show_open_success_in_list", true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            // Clears the adapter's data before teardown so the list holds no notification objects
            // after the activity is destroyed.
            adapter.junkNotifications = null;
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same flag handling as onCreate for an activity that is already running. The list is not
        // refreshed here, so the hint row waits for the next data push.
        if (intent != null && intent.getBooleanExtra("remind_open_success", false)) {
            SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("show_open_success_in_list", true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Without the access that LockHelper.query checks, the grant view covers the screen. The
        // early return also skips the title bar setup and the "has_entered_notification_clean"
        // flag.
        if (!LockHelper.query(this)) {
            grantView.setVisibility(View.VISIBLE);
            return;
        }
        setupTitleBar();
        grantView.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("has_entered_notification_clean", true);
            editor.apply();
        }
    }

    /**
     * Bottom sheet showing one notification's details, read from the "notification_info"
     * parcelable argument.
     */
    public static class JunkDetailSheet extends BottomSheetBase.BottomSheetFragment<TelsaRaMainActivity> {

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
            View inflate = inflater.inflate(R.layout.sheet_notification_clean_detail, viewGroup, false);
            JunkNotificationInfo junkNotificationInfo = (JunkNotificationInfo) getArguments().getParcelable("notification_info");
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_app_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_app_name);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_time);
            TextView textView3 = (TextView) inflate.findViewById(R.id.tv_title);
            TextView textView4 = (TextView) inflate.findViewById(R.id.tv_content);
            textView.setText(BitmapUtils.getAppName(textView.getContext(), junkNotificationInfo.packageName));
            textView3.setText(junkNotificationInfo.title);
            // Empty or null content hides the content view, so no blank line appears under the
            // title.
            if (TextUtils.isEmpty(junkNotificationInfo.content)) {
                textView4.setVisibility(View.GONE);
                textView4.setText(null);
            } else {
                textView4.setVisibility(View.VISIBLE);
                textView4.setText(junkNotificationInfo.content);
            }
            textView2.setText(TimeFormatter.format(textView2.getContext(), junkNotificationInfo.postTime));
            // The id -1 hint row gets the feature's own icon, no delete button, and an "OK" button
            // in place of the open action.
            if (junkNotificationInfo.notificationId == -1) {
                Glide.with(imageView.getContext()).load(R.drawable.ic_vector_notification_clean_blue).into(imageView);
                inflate.findViewById(R.id.btn_delete).setVisibility(View.GONE);
                Button button = (Button) inflate.findViewById(R.id.btn_open);
                button.setText(R.string.ok);
                button.setOnClickListener(new JunkInfoClickListener(this, junkNotificationInfo));
            } else {
                // For a real notification, the info object itself is the Glide model for the icon,
                // and the delete and open buttons each get a listener that carries this info.
                Glide.with(imageView.getContext()).load(junkNotificationInfo).into(imageView);
                inflate.findViewById(R.id.btn_delete).setOnClickListener(new JunkInfoDeleteClickListener(this, junkNotificationInfo));
                inflate.findViewById(R.id.btn_open).setOnClickListener(new JunkInfoRemoveClickListener(this, junkNotificationInfo));
            }
            return inflate;
        }

    }
}
