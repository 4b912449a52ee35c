/*
 * Shows the current clipboard text and the clip history, and hosts the dialogs for editing the
 * current clip and clearing all history. The bound presenter pushes data in through
 * showClipboardContent and brackets a clear-all with showProgressDialog and dismissProgressDialog;
 * list rows reach that presenter through ActivityListener, which exposes this activity. Leaving
 * goes through finish, which first offers an interstitial under the placement preloaded in
 * onCreate. The window is marked secure, and the enable banner is refreshed on each onStart from
 * the preference the settings screen writes.
 */
package fancy.lib.clipboardmanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.fetch.ClearAllClickListener;

import clipboard.ClipboardEntry;

import clipboardadapter.ClipHistoryAdapter;

import clipboardcontract.ClipboardPresenterContract;
import clipboardcontract.ClipboardView;

import com.applovin.impl.sdk.ad.j_2;
import com.moloco.sdk.internal.publisher.nativead.ui.ClickActionListener;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.clipboard.click.ActivityFinishClickListener;
import app.clipboard.click.ActivityNavigationClickListener;
import app.clipboard.click.ClearClickListener;
import app.clipboard.click.DismissDialogListener;
import app.clipboard.click.EnableClipboardClickListener;
import app.clipboard.click.InterstitialShowCallback;
import app.clipboard.click.SaveTextDialogListener;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import interstitial.InterstitialAdHelper;

import io.bidmachine.media3.exoplayer.DispatchRunnable;

import java.util.ArrayList;

import mvp.PresenterBinding;

import app.adtype.AdType;

import ads.AdManager;
import host.PresenterHost;

@PresenterBinding(ClipboardManagerPresenter.class)
public class ClipboardManagerActivity extends AppBaseActivity<ClipboardPresenterContract> implements ClipboardView, PresenterHost {
    public static final int DEFAULT_ID = 0;
    public TextView clipText;
    public Button clearButton;
    public Button editButton;
    public LinearLayout enableLayout;
    public View emptyView;
    public ThinkRecyclerView recyclerView;
    public ClipHistoryAdapter adapter;
    public ProgressDialogFragment progressDialog;
    public ClipContent currentClip;
    /**
     * One listener is shared by the adapter; its activity field lets row handlers such as
     * ClipActionListener reach presenterDelegate.
     */
    public final ActivityListener adapterListener = new ActivityListener();


    /**
     * An inner class, so each instance captures this activity; beyond that field it adds nothing
     * to the adapter's listener interface.
     */
    public class ActivityListener implements ClipHistoryAdapter.Listener {
        public final ClipboardManagerActivity activity = ClipboardManagerActivity.this;
    }

    @Override
    public final void showProgressDialog(String text) {
        Context context = getApplicationContext();
        // The message is always the clearing string, and the text argument only becomes the dialog
        // id. The fragment is kept in progressDialog so dismissProgressDialog can read its show
        // time and minimum duration.
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.clearing);
        parameter.dialogId = text;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        progressDialog = fragment;
        progressDialog.showDialog(this, "dialog_clear_all_clip_record");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep clipboard contents out of screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_clipboard_manager);
        // Preloading here gives the ad time to load before finish or dismissProgressDialog asks to
        // show it under the same placement name.
        AdManager.getInstance().preload(AdType.Interstitial, "I_ClipBoard");

        // Two title buttons, settings and clear all; the setButtonCount(2) call below matches
        // these two entries.
        ArrayList<TitleBar.ButtonInfo> titleButtons = new ArrayList<>();
        titleButtons.add(new TitleBar.ButtonInfo(
                new TitleBar.ButtonIcon(R.drawable.ic_vector_setting),
                new TitleBar.ButtonText(R.string.settings), new j_2(this)
        ));

        titleButtons.add(new TitleBar.ButtonInfo(
                new TitleBar.ButtonIcon(),
                new TitleBar.ButtonText(R.string.clear_all), new ClearAllClickListener(this)
        ));
        TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_clipboard_manager);
        configure.setBackListener(new ActivityFinishClickListener(this, 0));
        configure.titleBar.buttonItems = titleButtons;
        configure.setButtonCount(2);
        configure.setButtonsVisible(true);
        configure.apply();


        clipText = findViewById(R.id.tv_current_clipboard);
        // Lets long clipboard text scroll inside its text view instead of being cut off.
        clipText.setMovementMethod(new ScrollingMovementMethod());
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new ActivityNavigationClickListener(this, 0));
        recyclerView = findViewById(R.id.rv_main);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipHistoryAdapter();
        // The adapter gets this activity as its host and the shared listener for row actions.
        adapter.host = this;
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.v_empty_view);
        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new ClickActionListener(this, 2));
        enableLayout = findViewById(R.id.ll_enable);
        Button enableButton = findViewById(R.id.btn_enable);
        enableButton.setOnClickListener(new EnableClipboardClickListener(this));
    }

    @Override
    public final void onDestroy() {
        // Dropping the adapter's entries releases the history list when the screen is destroyed.
        if (null != adapter) {
            adapter.entries = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sp = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        // A missing preference file or an unset key counts as enabled, so the banner shows only
        // after monitoring was turned off explicitly.
        boolean isNotEnabled = sp != null && !sp.getBoolean("clipboard_manager_enabled", true);
        if (isNotEnabled) {
            enableLayout.setVisibility(View.VISIBLE);
        } else {
            enableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final Context getContext() {
        return ClipboardManagerActivity.this;
    }

    @Override
    public final void finish() {
        // The screen closes through finishDirectly whether the ad was closed or never shown, so
        // leaving never depends on an ad being available.
        InterstitialAdHelper.showAd(this, "I_ClipBoard", new InterstitialAdHelper.Callback() {
            @Override
            public final void onAdNotShown(Activity act, String message) {
                finishDirectly();
            }

            @Override
            public final void onAdClosed(Activity act) {
                finishDirectly();
            }
        });
    }

    @Override
    public final void dismissProgressDialog() {
        ProgressDialogFragment progress = this.progressDialog;
        String message = this.getString(R.string.dialog_msg_clear_all_history_complete);
        // Built once so the same runnable can run either at once or after a delay.
        final Runnable runnable = new DispatchRunnable(1, progress, message);
        // Keep the dialog visible for at least its minimum show duration
        if (progress.parameter.minShowDuration > 0L) {
            final long n = SystemClock.elapsedRealtime() - progress.showTime;
            if (n > 0L && n < progress.parameter.minShowDuration) {
                new Handler().postDelayed(runnable, progress.parameter.minShowDuration - n);
            } else {
                runnable.run();
            }
        } else {
            runnable.run();
        }
        // The interstitial is requested straight away, not after the possibly delayed runnable.
        InterstitialAdHelper.showAd(this, "I_ClipBoard", new InterstitialShowCallback());
    }

    @Override
    public final void showClipboardContent(ClipboardEntry clipContentEntry) {
        ArrayList<ClipContent> entries = clipContentEntry.history;
        // Null or empty text means no current clip: currentClip is cleared, gray placeholder text
        // is shown and the clear button is disabled, while the history below is still filled in.
        if (TextUtils.isEmpty(clipContentEntry.text)) {
            currentClip = null;
            clipText.setText(getString(R.string.text_no_clipboard_content));
            clipText.setTextColor(ContextCompat.getColor(this, R.color.th_text_gray));
            clearButton.setEnabled(false);
        } else {
            currentClip = clipContentEntry.clip;
            clipText.setText(clipContentEntry.text);
            clipText.setTextColor(ContextCompat.getColor(this, R.color.text_title));
            clearButton.setEnabled(true);
            editButton.setEnabled(true);
        }

        presenterDelegate.getPresenter().onContentShown();
        adapter.entries = entries;
        adapter.notifyDataSetChanged();
        // The list and the empty placeholder are toggled so exactly one of them is visible.
        if (entries.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Edits the current clip text passed under the current_clip_content argument; the apply
     * button's listener receives the EditText so it can read the edited text.
     */
    public static class EditClipDialog extends ThinkDialogFragment.HostedDialogFragment<ClipboardManagerActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = this.getArguments();
            String clipContent = args.getString("current_clip_content");
            Context context = this.getContext();
            View titleView = View.inflate(context, R.layout.dialog_edit_current_clip_content, null);
            EditText editText = titleView.findViewById(R.id.et_clip_content);
            editText.setText(clipContent);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(context);
            builder.customView = titleView;
            builder.setTitle(R.string.edit);
            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
            builder.setPositiveButton(R.string.apply, new SaveTextDialogListener(this, editText), true);

            return builder.create();
        }
    }

    /**
     * Asks for confirmation before clearing all history; cancel passes no listener, and only
     * delete goes through ClearClickListener.
     */
    public static class ClearHistoryDialog extends ThinkDialogFragment.HostedDialogFragment<ClipboardManagerActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The message string is parsed as HTML, so any markup in it is rendered rather than
            // shown.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_all_history));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new ClearClickListener(this), true);

            return builder.create();
        }
    }
}
