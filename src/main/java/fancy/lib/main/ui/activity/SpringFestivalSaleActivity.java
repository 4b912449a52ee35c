/*
 * A sale screen built on the license upgrade activity. onCreate sets the status bar color and,
 * unless the screen was opened from a notification, writes the current day of the year to the
 * "main" preferences. setupViews styles the price area, picks a background by layout direction and
 * wires the close and try buttons. Back does not leave the screen directly; it opens a
 * confirmation dialog whose negative button is the give-up choice, shown in gray.
 */
package fancy.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import clickhandlers.ViewClickHandler;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.activity.LicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import dialogactions.DialogButtonAction;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Calendar;

import logging.Logger;
import mvp.PresenterBinding;
import utils.BitmapUtils;

@PresenterBinding(LicenseUpgradePresenter.class)
public class SpringFestivalSaleActivity extends LicenseUpgradeActivity {

    static {
        // Makes sure the logger class is initialized together with this activity
        String loggerTag = Logger.TAG;
    }

    @Override
    public final void setupViews() {
        TextView tvPrice = findViewById(R.id.tv_price);
        TextView tvUnit = findViewById(R.id.tv_unit);
        TextView tvDiscount = findViewById(R.id.tv_discount);
        TextView tvOriginalPrice = findViewById(R.id.tv_original_price);
        // Strikes through the original price so it reads as the pre-discount amount.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        FrameLayout flHotFlag = findViewById(R.id.fl_hot_flag);
        // Uses the _rtl hot-flag drawable when BitmapUtils.isRtl reports a right-to-left layout,
        // and the normal one otherwise.
        if (BitmapUtils.isRtl(this)) {
            flHotFlag.setBackgroundResource(R.drawable.img_bg_hot_dark_red_rtl);
        } else {
            flHotFlag.setBackgroundResource(R.drawable.img_bg_hot_dark_red);
        }

        ImageView close = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        close.setOnClickListener(new ViewClickHandler(this, 24));
        FlashButton flashButton = findViewById(R.id.btn_try);
        flashButton.setFlashEnabled(true);
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity here. It only shows the confirmation dialog, so leaving
        // the screen depends on that dialog's buttons.
        new ConfirmExitDiscountDialog().showSafely(this, "ConfirmExitDiscountDialogFragment");
    }

    public static class ConfirmExitDiscountDialog extends ThinkDialogFragment.HostedDialogFragment<SpringFestivalSaleActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_chinese_new_year_discount);
            builder.setMessage(R.string.dialog_msg_exit_chinese_new_year_discount);
            // Not now is registered without a listener, so give up carries the dialog's only
            // action.
            builder.setPositiveButton(R.string.not_now, null, true);
            builder.setNegativeButton(R.string.give_up, new DialogButtonAction(this, 8));
            return builder.create();
        }

        @SuppressLint("PrivateResource")
        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                // The cast holds because onCreateDialog returns builder.create(). The tint is
                // applied after super.onStart(), which shows the dialog, because the buttons exist
                // only from then on.
                AlertDialog alertDialog = (AlertDialog) getDialog();
                // -2 is DialogInterface.BUTTON_NEGATIVE, so the give-up button is the one tinted
                // gray.
                Button b = alertDialog.getButton(-2);
                b.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BitmapUtils.setStatusBarColor(getWindow(), 0xFFE54C34);
        Intent intent = getIntent();
        // Only visits not from a notification write the preference. A missing intent, or the extra
        // set to true, skips the write.
        if (intent != null) {
            boolean fromNotification = intent.getBooleanExtra("intent_key_jump_from_notification", false);
            if (!fromNotification) {
                Calendar calendar = Calendar.getInstance();
                // The stored value is the day within the year, from 1 to 366, under the key as
                // named.
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (prefEditor != null) {
                    prefEditor.putInt("show_spring_festival_sale_year", dayOfYear);
                    // apply queues the write asynchronously, so onCreate does not wait on disk.
                    prefEditor.apply();
                }
            }
        }
    }
}
