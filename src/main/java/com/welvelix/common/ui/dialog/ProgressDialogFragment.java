/*
 * Builds a modal progress dialog from a parcelable Parameter and can switch it into a result view
 * with a success, failure or warning icon. Parameter arrives in the fragment arguments on first
 * creation, or from the saved bundle together with the listener id, result flag and dialog state
 * after re-creation. onCreateDialog inflates the layout and caches every view; after that,
 * updateProgress, refreshViews and showResultView rewrite those views whenever the caller changes
 * the parameter. On re-creation, an activity implementing DialogHost can reject a stale dialog id
 * or hand back the listener registered under the saved id.
 */
package com.welvelix.common.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bytedance.R;
import com.welvelix.common.ui.view.CircularProgressBar;

import ui.ThemeUtils;

/**
 * Progress dialog fragment whose view fields stay null until onCreateDialog runs; callers mutate
 * the public parameter and flags, then call refreshViews to repaint.
 */
public class ProgressDialogFragment extends ThinkDialogFragment {

    public static final int INITIAL_VALUE = 0;
    public TextView titleView;
    public CircularProgressBar progressBar;
    public TextView percentText;
    public TextView countText;
    public TextView extraView;
    public Button cancelButton;
    public Button confirmButton;
    public Button actionButton;
    public FrameLayout contentFrame;
    public FrameLayout buttonFrame;
    public ImageView iconView;
    public TextView messageText;
    public AlertDialog cancelConfirmDialog;
    public Parameter parameter;
    /**
     * Key into DialogHost.findListener, saved so the listener can be reattached after re-creation.
     */
    public String listenerId;
    public DialogListener listener;
    /**
     * Elapsed-realtime stamp taken each time onCreateDialog runs.
     */
    public long showTime;
    /**
     * Saved and restored, so a dialog re-created after a configuration change reopens on the
     * result screen.
     */
    public boolean isResultView;
    /**
     * Chooses the result icon; saved as state.value, and read back with 0, 1 and 2 mapped to
     * SUCCESS, FAILED and WARNING.
     */
    public ui.DialogState state = ui.DialogState.SUCCESS;
    /**
     * Not saved; refreshViews only rewrites the message text when this is set.
     */
    public boolean messageChanged;

    /**
     * Recomputes the indeterminate flag and rewrites the percent and count texts from the
     * parameter. For example, progress 37 with max 200 gives 37*100/200 = 18 by integer division,
     * so the text shows 18 percent and "37/200".
     */
    @SuppressLint("SetTextI18n")
    public final void updateProgress() {
        // autoIndeterminate is final and true, so this branch runs on every call: max 0 or 1 makes
        // the bar indeterminate and hides both texts, and hideHint hides the count even when the
        // bar is determinate.
        if (parameter.autoIndeterminate) {
            parameter.indeterminate = parameter.max <= 1;
            progressBar.setIndeterminate(parameter.indeterminate);
            percentText.setVisibility(parameter.indeterminate ? View.GONE : View.VISIBLE);
            countText.setVisibility(parameter.indeterminate || parameter.hideHint ? View.GONE : View.VISIBLE);
        }

        // The max > 0 test keeps the division from reaching zero; the product is computed in long
        // before the cast to int.
        if (!parameter.indeterminate && parameter.max > 0) {
            int progress = (int) (parameter.progress * 100 / parameter.max);
            percentText.setText(getString(R.string.percent, progress));
            progressBar.setProgress(progress);
            countText.setText(parameter.progress + "/" + parameter.max);
        }
    }

    /**
     * Swaps the progress widgets for the result icon and a confirm button, which dismisses the
     * dialog.
     */
    public final void showResultView() {
        titleView.setText(parameter.title);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        percentText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);
        extraView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);

        // Only the success icon is tinted with the theme's primary color
        boolean tintIcon = false;
        int drawableRes;
        switch (state) {
            case FAILED:
                drawableRes = R.drawable.ic_failed;
                break;
            case WARNING:
                drawableRes = R.drawable.ic_warning;
                break;
            default:
                drawableRes = R.drawable.ic_success;
                tintIcon = true;
                break;
        }
        iconView.setImageResource(drawableRes);
        // The theme lookup needs a context, so a detached fragment keeps the untinted success
        // icon.
        if (tintIcon && getContext() != null) {
            int themeColor = ThemeUtils.resolveAttrResId(R.attr.colorPrimary, getContext(), R.color.primary);
            // A zero result means no color resource was resolved, so no filter is applied.
            if (themeColor != 0) {
                iconView.setColorFilter(ContextCompat.getColor(getContext(), themeColor));
            }
        }

        setCancelable(true); // 这样用户可以直接退出对话框
    }

    /**
     * Applies a parameter changed after the dialog was built: title, progress, the result view
     * when isResultView is set, and the message when messageChanged is set; a changed message
     * stays visible on the result view too.
     */
    public final void refreshViews() {
        // Before onCreateDialog there are no views, and it reads the parameter itself.
        if (titleView == null) {
            return;
        }
        titleView.setText(parameter.title);
        updateProgress();
        if (isResultView) {
            showResultView();
        }
        // This runs after showResultView, which hides messageText, so a changed message is shown
        // again on the result screen.
        if (messageChanged) {
            messageText.setText(parameter.message);
            messageText.setVisibility(TextUtils.isEmpty(parameter.message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        showTime = SystemClock.elapsedRealtime();
        // Only a first creation reads the arguments; after re-creation the bundle written by
        // onSaveInstanceState is the source.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                this.parameter = getArguments().getParcelable("parameter");
            }
        } else {
            this.parameter = savedInstanceState.getParcelable("parameter");
            this.listenerId = savedInstanceState.getString("listener_id");
            isResultView = savedInstanceState.getBoolean("is_result_view");
            int savedStateValue = savedInstanceState.getInt("dialog_state");
            state = savedStateValue == 0 ? ui.DialogState.SUCCESS : savedStateValue == 1 ? ui.DialogState.FAILED : savedStateValue == 2 ? ui.DialogState.WARNING : null;

        }

        // An empty Parameter stands in when nothing was supplied, so later reads never see a null
        // parameter.
        if (parameter == null) {
            parameter = new Parameter();
        }
        if (parameter.autoIndeterminate) {
            parameter.indeterminate = parameter.max <= 1;
        }

        View view = View.inflate(getContext(), R.layout.i_progress_dialog, null);
        titleView = view.findViewById(R.id.text_title);
        progressBar = view.findViewById(R.id.progress);
        percentText = view.findViewById(R.id.text_percent);
        countText = view.findViewById(R.id.text_progress_row);
        extraView = view.findViewById(R.id.text_current_file);
        cancelButton = view.findViewById(R.id.button_cancel);
        confirmButton = view.findViewById(R.id.button_positive);
        actionButton = view.findViewById(R.id.action_button);

        // -1 marks "no custom color", so the bar keeps its layout color.
        if (this.parameter.progressColor != -1) {
            progressBar.setProgressColor(this.parameter.progressColor);
        }

        contentFrame = view.findViewById(R.id.content);
        buttonFrame = view.findViewById(R.id.button_layout);
        iconView = view.findViewById(R.id.image_result);
        messageText = view.findViewById(R.id.text_message);

        view.setKeepScreenOn(parameter.keepScreenOn);
        // With cancelable set, cancelButtonMode 1 blocks back and outside taps but shows the
        // cancel button, 2 allows them and hides the button, and any other value allows both.
        if (!parameter.cancelable) {
            setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        } else {
            if (parameter.cancelButtonMode == 1) {
                setCancelable(false);
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                setCancelable(true);
                if (parameter.cancelButtonMode == 2) {
                    cancelButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }

        }


        // One span covers the whole message, and LinkMovementMethod plus setClickable let taps
        // reach it.
        if (!TextUtils.isEmpty(parameter.message)) {
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setClickable(true);
            SpannableString spannableString = new SpannableString(parameter.message);
            spannableString.setSpan(new MessageLinkSpan(this, spannableString), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            messageText.setText(spannableString);
            Context context = getContext();
            if (context != null) {
                messageText.setHighlightColor(ContextCompat.getColor(context, R.color.warning_message_highlight));
            }
        }

        iconView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(parameter.indeterminate);

        // The bar always runs 0 to 100, so progress is converted to a percentage rather than
        // passed as a raw count.
        if (!parameter.indeterminate) {
            progressBar.setMax(100);
            if (parameter.max > 0) {
                progressBar.setProgress((int) (parameter.progress * 100 / parameter.max));
            }
        }

        percentText.setVisibility(parameter.indeterminate ? View.GONE : View.VISIBLE);
        countText.setVisibility(parameter.indeterminate ? View.GONE : View.VISIBLE);

        if (parameter.hideHint) {
            countText.setVisibility(View.GONE);
        }

        extraView.setVisibility(View.GONE);
        // Cancel asks first; its yes cancels this dialog (ProgressCancelListener).
        cancelButton.setOnClickListener(new app.ui.handlers.MultiActionClickListener2(this, 2));
        confirmButton.setVisibility(View.GONE);
        // dismissSafely runs on confirm, since the confirm button only becomes visible on the
        // result view.
        confirmButton.setOnClickListener(v -> {
            dismissSafely();
        });
        // Repeats the derivation so the percent and count texts get their first values as well.
        updateProgress();
        titleView.setText(parameter.title);

        if (isResultView) {
            showResultView();
        }

        // Host checks happen only on re-creation, because a listener can only be looked up by the
        // id that was saved.
        if (savedInstanceState != null && getActivity() instanceof DialogHost) {
            DialogHost dialogHost = (DialogHost) getActivity();
            // A dialog id the host no longer accepts is dismissed on a posted callback, after
            // creation finishes; a dialog must still be returned meanwhile.
            if (parameter.dialogId != null && !dialogHost.isKeyValid(parameter.dialogId)) {
                new Handler().post(() -> dismissSafely());
                return new AlertDialog.Builder(requireContext()).setView(view).create();
            } else if (listenerId != null) {
                listener = dialogHost.findListener(listenerId);
            }
        }

        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Closes the cancel confirmation together with this dialog so it is not left open on its
        // own.
        if (cancelConfirmDialog != null && cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.dismiss();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("parameter", parameter);
        outState.putString("listener_id", listenerId);
        outState.putBoolean("is_result_view", isResultView);
        outState.putInt("dialog_state", state.value);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dialog settings that survive re-creation by parceling; writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    public static class Parameter implements Parcelable {
        public String dialogId;
        public String title;
        public long progress = 0;
        public long max = 0;
        public boolean cancelable = false;
        /**
         * Default 1 means back and outside taps are blocked but the cancel button is shown, once
         * cancelable is true.
         */
        public int cancelButtonMode = 1;
        public boolean indeterminate = true;
        /**
         * Not parceled, since it is a final constant that every instance shares.
         */
        public final boolean autoIndeterminate = true;
        public String message;
        public String footer;
        public boolean hideHint = false;
        public boolean keepScreenOn = false;

        public long minShowDuration = 1500;

        @ColorInt
        public int progressColor = -1;

        public Parameter() {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dialogId);
            dest.writeString(this.title);
            dest.writeLong(this.progress);
            dest.writeLong(this.max);
            dest.writeByte((byte) (this.cancelable ? 1 : 0));
            // The mode goes through enums.IntEnumValues on write and read, and the two conversions
            // must stay paired.
            dest.writeInt(enums.IntEnumValues.ordinal(this.cancelButtonMode));
            dest.writeByte((byte) (this.indeterminate ? 1 : 0));
            dest.writeByte((byte) (this.hideHint ? 1 : 0));
            dest.writeString(this.message);
            dest.writeString(this.footer);
            dest.writeByte((byte) (this.keepScreenOn ? 1 : 0));
            dest.writeLong(this.minShowDuration);
            dest.writeInt(this.progressColor);
        }

        public Parameter(Parcel in) {
            this.dialogId = in.readString();
            this.title = in.readString();
            this.progress = in.readLong();
            this.max = in.readLong();
            this.cancelable = in.readByte() != 0;
            // Reads fields back in exactly the order they were written.
            this.cancelButtonMode = enums.IntEnumValues.values(3)[in.readInt()];
            this.indeterminate = in.readByte() != 0;
            this.hideHint = in.readByte() != 0;
            this.message = in.readString();
            this.footer = in.readString();
            this.keepScreenOn = in.readByte() != 0;
            this.minShowDuration = in.readLong();
            this.progressColor = in.readInt();
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel source) {
                return new Parameter(source);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    /**
     * Implemented by the hosting activity to check restored dialogs and hand back their listeners.
     */
    public interface DialogHost {
        boolean isKeyValid(String key);

        ProgressDialogFragment.DialogListener findListener(String listenerId);
    }

    /**
     * Listener type that DialogHost returns for a saved listener id; it declares no methods.
     */
    public interface DialogListener {
    }
}
