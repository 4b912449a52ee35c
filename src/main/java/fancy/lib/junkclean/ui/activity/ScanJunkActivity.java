/*
 * Runs the junk scan, lists what it found and cleans the chosen items. onCreate either shows the
 * result at once, when the last clean saved in the junk_clean preferences is under three minutes
 * old, or starts ScanJunkPresenter. The presenter reports back through the ScanJunkView methods:
 * scan progress, the records, the cleaning state and the freed size. records and selectedItems
 * hold the scan; rows flattens them for JunkAdapter. On Android 11 and up, selected app caches go
 * through the system's clear-cache page before the result shows.
 */
package fancy.lib.junkclean.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import apkjunk.ApkJunkItem;
import app.cleanui.FinishOrGuideClickListener;
import app.cleanui.PermissionGuideClickListener;
import app.cleanui.ShowAndRefreshClickListener;
import app.cleanui.UsageAccessOrFinishClickListener;
import app.monitor.LockHelper;
import app.runnables.MiscActionRunnable;
import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.junkclean.ui.presenter.ScanJunkPresenter;
import fancy.lib.main.ui.activity.AppShareActivity;
import fancysecurity.clean.battery.phonemaster.R;
import junk.util.JunkCleanUtil;
import junkcontract.ScanJunkContract;
import junkcontract.ScanJunkView;
import junkfile.JunkFileItem;
import junkrules.JunkRecord;
import junkscan.JunkScanTask;
import logging.Logger;
import mvp.PresenterBinding;
import richtext.KeyValuePair;
import richtext.Label;
import utils.BitmapUtils;
import utils.SizeFormatter;

/**
 * Scans the storage for junk, lists it by category with sizes, cleans the chosen junk and shows the
 * result page. A clean within the last few minutes shows the result at once.
 */
@PresenterBinding(ScanJunkPresenter.class)
public class ScanJunkActivity extends PerformCleanActivity<ScanJunkContract> implements ScanJunkView {
    public static final Logger LOG = Logger.create(ScanJunkActivity.class);
    /**
     * The same logger object as LOG under a second name.
     */
    public static final Logger LOGGER = LOG;
    /**
     * Values for state; SCANNING and SCANNED share the scanning view in switchState.
     */
    public static final int STATE_SCANNING = 1;
    public static final int STATE_SCANNED = 2;
    public static final int STATE_RESULT = 3;
    public static final int STATE_CLEANING = 4;
    /**
     * Request codes that onActivityResult tells apart.
     */
    public static final int REQUEST_ANDROID_DATA = 102;
    public static final int REQUEST_CLEAR_APP_CACHE = 103;
    /**
     * Three minutes, 180000 ms.
     */
    public static final long RECENT_CLEAN_MILLIS = 3 * 60 * 1000L;

    public int state;
    /**
     * onResume clears it and then rescans or shows the guide dialog; nothing in this class sets it
     * to true.
     */
    public boolean dataAccessRequested;
    /**
     * When true, onResume skips the EnablePermissionDialogFragment; nothing in this class sets it.
     */
    public boolean permissionGuideShown;
    public ArrayList<JunkRecord> records = new ArrayList<>();
    /**
     * Items that the next clean will take; defaults are filled in showScanResult and flipped by
     * list taps. Membership follows the items' equality.
     */
    public final HashSet<JunkFileItem> selectedItems = new HashSet<>();
    /**
     * Each JunkRecord followed by its items; JunkAdapter reads only this list.
     */
    public final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Bytes the presenter reports as freed, plus the app-cache sizes once the system page
     * succeeds.
     */
    public long freedSize;
    public JunkAdapter adapter;
    public TextView junkSizeView;
    public Button cleanButton;
    public View grantAccessView;
    public ImageView okView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_junk);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_junk_clean);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        junkSizeView = findViewById(R.id.tv_junk_size);
        okView = findViewById(R.id.iv_ok);
        grantAccessView = findViewById(R.id.v_grant_access);
        findViewById(R.id.btn_grant).setOnClickListener(new UsageAccessOrFinishClickListener(this, 1));
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(v -> clean());
        RecyclerView list = findViewById(R.id.rv_junk);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkAdapter();
        list.setAdapter(adapter);

        SharedPreferences prefs = getSharedPreferences("junk_clean", MODE_PRIVATE);
        // With no saved time the default 0 makes the gap huge, so a first run always scans.
        long sinceClean = System.currentTimeMillis() - prefs.getLong("last_junk_clean_time", 0);
        // A clean saved at 100000 and a current time of 220000 give 120000, under 180000, so the
        // result shows. A negative gap, from a clock moved back, and a recreated screen both scan
        // again.
        if (savedInstanceState == null && sinceClean >= 0 && sinceClean < RECENT_CLEAN_MILLIS) {
            showResult(getString(R.string.text_junk_cleaned_recently));
            return;
        }
        startScan();
    }

    @Override
    public String getInterstitialAdKeyA() {
        return "I_TRA_JunkClean";
    }

    @Override
    public String getInterstitialAdKeyB() {
        return "I_TRB_JunkClean";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the access page: scan again with the access, or explain how to grant it.
        if (dataAccessRequested) {
            dataAccessRequested = false;
            // Access granted: scan again so app caches are included. Still missing: show the
            // guide, unless it was already shown.
            if (!needsAppCacheAccess()) {
                startScan();
            } else if (!permissionGuideShown) {
                new EnablePermissionDialogFragment().showSafely(this, "EnablePermissionDialogFragment");
            }
        }
    }

    public void startScan() {
        switchState(STATE_SCANNING);
        presenterDelegate.getPresenter().startScan();
    }

    /** Whether app caches stay hidden until the user grants access to them. */
    public boolean needsAppCacheAccess() {
        // API 31 and up needs usage access, API 30 needs Android/data access, and below 30 the
        // result is false.
        if (Build.VERSION.SDK_INT >= 31) {
            return !LockHelper.hasUsageAccess(this);
        }
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R && !BitmapUtils.hasAndroidDataAccess(this);
    }

    public void switchState(int newState) {
        state = newState;
        // SCANNING and SCANNED both keep the scanning view; each other state has its own view.
        findViewById(R.id.v_scanning).setVisibility(newState == STATE_SCANNING || newState == STATE_SCANNED ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_result).setVisibility(newState == STATE_RESULT ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_cleaning).setVisibility(newState == STATE_CLEANING ? View.VISIBLE : View.GONE);
        if (newState == STATE_RESULT) {
            // The grant prompt appears only in the result state, and only while access is still
            // missing.
            grantAccessView.setVisibility(needsAppCacheAccess() ? View.VISIBLE : View.GONE);
            rebuildRows();
        }
    }

    @Override
    public void showScanProgress(long junkSize) {
        junkSizeView.setText(SizeFormatter.formatSize(junkSize));
    }

    @Override
    public void showScanResult(ArrayList<JunkRecord> records) {
        // Replaces the previous scan, and its selection, as a whole.
        this.records = records;
        selectedItems.clear();
        long total = 0;
        for (JunkRecord record : records) {
            // The total counts all junk found, selected or not, so it can be larger than the size
            // on the clean button.
            total += record.getSize();
            for (JunkFileItem item : record.items) {
                // Installers of apps that are not installed, or newer than the installed ones,
                // may still be wanted.
                if (!(item instanceof ApkJunkItem) || ((ApkJunkItem) item).state == ApkJunkItem.STATE_INSTALLED
                        || ((ApkJunkItem) item).state == ApkJunkItem.STATE_BROKEN) {
                    selectedItems.add(item);
                }
            }
        }
        junkSizeView.setText(SizeFormatter.formatSize(total));
        switchState(STATE_SCANNED);
        // An empty scan still passes through SCANNED, then shows the no-junk message at once and
        // skips the delayed step.
        if (records.isEmpty()) {
            showResult(getString(R.string.text_no_junk_found));
            return;
        }
        // A non-empty scan runs MiscActionRunnable kind 3 after 500 ms, posted through a view so
        // it runs on the main thread.
        junkSizeView.postDelayed(new MiscActionRunnable(this, 3), 500);
    }

    public void clean() {
        // With nothing selected the tap does nothing; updateCleanButton also disables the button
        // in that case.
        if (selectedItems.isEmpty()) {
            return;
        }
        presenterDelegate.getPresenter().cleanJunk(selectedItems);
    }

    @Override
    public void showCleaning() {
        switchState(STATE_CLEANING);
    }

    @Override
    public void showCleanResult(long freedSize) {
        // Kept in a field so onActivityResult can add the cache sizes after the system page.
        this.freedSize = freedSize;
        // App caches as the system counts them are cleared by its own page, from Android 11.
        for (JunkFileItem item : selectedItems) {
            // The first selected app-cache item on API 30 and up opens the page once and returns,
            // leaving the result to onActivityResult. Below API 30 nothing matches and the result
            // shows at once.
            if (item.path.startsWith(JunkScanTask.APP_CACHE_PREFIX) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    startActivityForResult(new Intent(StorageManager.ACTION_CLEAR_APP_CACHE), REQUEST_CLEAR_APP_CACHE);
                    return;
                } catch (RuntimeException e) {
                    LOG.error("Cannot open the clear-cache page", e);
                    break;
                }
            }
        }
        showResult(getString(R.string.text_junk_cleaned, SizeFormatter.formatSize(freedSize)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLEAR_APP_CACHE) {
            // On RESULT_OK it adds every selected app-cache size: 50 MB freed plus caches of 10 MB
            // and 5 MB shows 65 MB. Any other result shows 50 MB.
            if (resultCode == Activity.RESULT_OK) {
                for (JunkFileItem item : selectedItems) {
                    if (item.path.startsWith(JunkScanTask.APP_CACHE_PREFIX)) {
                        freedSize += item.size;
                    }
                }
            }
            showResult(getString(R.string.text_junk_cleaned, SizeFormatter.formatSize(freedSize)));
        } else if (requestCode == REQUEST_ANDROID_DATA && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startScan();
        }
    }

    public void showResult(String message) {
        okView.setVisibility(View.VISIBLE);
        showTaskResult(1, R.id.main, new KeyValuePair(getString(R.string.title_junk_clean), message),
                new Label("N_TR_JunkClean"), okView, 500);
        // A clean that freed space offers to share the app with the size cleaned
        if (freedSize > 0) {
            startActivity(new Intent(this, AppShareActivity.class).putExtra("clean_junk_size", SizeFormatter.formatSize(freedSize)));
        }
    }

    public void rebuildRows() {
        // Two records with 3 and 2 items give 7 rows, with headers at positions 0 and 4.
        rows.clear();
        for (JunkRecord record : records) {
            rows.add(record);
            rows.addAll(record.items);
        }
        adapter.notifyDataSetChanged();
        updateCleanButton();
    }

    public void updateCleanButton() {
        long size = 0;
        // Sums only the selected items; an empty selection also disables the button.
        for (JunkFileItem item : selectedItems) {
            size += item.size;
        }
        cleanButton.setEnabled(!selectedItems.isEmpty());
        cleanButton.setText(getString(R.string.btn_clean_junk, SizeFormatter.formatSize(size)));
    }

    public String categoryName(int category) {
        // Categories count from 1: category 1 reads the first array entry. A value outside 1 to
        // the array length throws.
        return getResources().getStringArray(R.array.junk_categories)[category - 1];
    }

    public String itemName(JunkFileItem item) {
        if (item instanceof ApkJunkItem) {
            ApkJunkItem apk = (ApkJunkItem) item;
            return apk.appName + " (" + JunkCleanUtil.getApkItemStateText(this, apk) + ")";
        }
        String packageName = null;
        // App-cache paths carry the package name right after the prefix.
        if (item.path.startsWith(JunkScanTask.APP_CACHE_PREFIX)) {
            packageName = item.path.substring(JunkScanTask.APP_CACHE_PREFIX.length());
        } else if (item.path.endsWith("/cache")) {
            // A path ending in /cache is named after its parent folder:
            // .../Android/data/com.example.app/cache gives com.example.app.
            packageName = new File(item.path).getParentFile().getName();
        }
        if (packageName != null) {
            try {
                PackageManager pm = getPackageManager();
                return String.valueOf(pm.getApplicationInfo(packageName, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                // Falls back to the package name when no installed app matches it.
                return packageName;
            }
        }
        // Any other item shows the last segment of its path.
        return new File(item.path).getName();
    }

    public final class JunkAdapter extends RecyclerView.Adapter<JunkViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // 1 marks a category header and 2 an item; onCreateViewHolder picks the layout by this
            // value.
            return rows.get(position) instanceof JunkRecord ? 1 : 2;
        }

        @Override
        public JunkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new JunkViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 1 ? R.layout.list_item_junk_category : R.layout.list_item_junk_item, parent, false));
        }

        @Override
        public void onBindViewHolder(JunkViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof JunkRecord) {
                JunkRecord record = (JunkRecord) row;
                holder.nameView.setText(categoryName(record.category));
                holder.sizeView.setText(SizeFormatter.formatSize(record.getSize()));
                // The header box is checked only when every item of its record is selected.
                holder.checkBox.setChecked(selectedItems.containsAll(record.items));
                holder.itemView.setOnClickListener(v -> {
                    // With 2 of 3 items selected, a tap selects all 3; with all 3 selected, a tap
                    // clears them all.
                    if (selectedItems.containsAll(record.items)) {
                        selectedItems.removeAll(record.items);
                    } else {
                        selectedItems.addAll(record.items);
                    }
                    // Refreshes the whole list, because one tap changes both the header row and
                    // its item rows.
                    notifyDataSetChanged();
                    updateCleanButton();
                });
            } else {
                JunkFileItem item = (JunkFileItem) row;
                holder.nameView.setText(itemName(item));
                holder.sizeView.setText(SizeFormatter.formatSize(item.size));
                holder.checkBox.setChecked(selectedItems.contains(item));
                holder.itemView.setOnClickListener(v -> {
                    // remove returns false when the item was not selected, and it is then added.
                    if (!selectedItems.remove(item)) {
                        selectedItems.add(item);
                    }
                    notifyDataSetChanged();
                    updateCleanButton();
                });
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    public static final class JunkViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public JunkViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    /**
     * Asks for the access that shows the apps' caches: usage access from Android 12, the
     * Android/data folder on Android 11.
     */
    public static class AskForUsageAccessDialogFragment extends ThinkDialogFragment {
        /**
         * The flag goes into the arguments so it survives recreation of the dialog.
         */
        public static AskForUsageAccessDialogFragment newInstance(boolean finishOnCancel) {
            AskForUsageAccessDialogFragment fragment = new AskForUsageAccessDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("finish_on_cancel", finishOnCancel);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_junk_access, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.dialog_message_junk_access);
            view.findViewById(R.id.btn_positive).setOnClickListener(new PermissionGuideClickListener(this, 2));
            view.findViewById(R.id.btn_negative).setOnClickListener(v -> {
                Activity activity = getActivity();
                dismissSafely();
                // The activity is read before dismissing; it is finished only when the dialog was
                // created with true and is still attached.
                if (activity != null && requireArguments().getBoolean("finish_on_cancel")) {
                    activity.finish();
                }
            });
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_junk_access);
            // The inflated view becomes the dialog's content under the title.
            builder.customView = view;
            return builder.create();
        }
    }

    /** Shown when the user came back without granting the access: offers a guide to it. */
    public static class EnablePermissionDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_junk_access, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.dialog_message_enable_junk_access);
            view.findViewById(R.id.btn_positive).setOnClickListener(new FinishOrGuideClickListener(this, 2));
            view.findViewById(R.id.btn_negative).setOnClickListener(new ShowAndRefreshClickListener(this, 1));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_junk_access);
            builder.customView = view;
            return builder.create();
        }
    }
}
