/*
 * Shows the home pager's junk-clean page: one PrimaryButton whose color follows the theme's
 * junk-clean color and whose text shows used and total storage. onResume recolors the button,
 * posts a task to it and refreshes the storage text. onPause cancels the button's ring, wave and
 * shadow animations and returns its scaled views to full size, so each resume starts from rest.
 */
package app.home.ui;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.applovin.impl.sdk.ad.t_2;
import com.ironsource.qk_2;

import app.remoteconfig.FetchCompleteListener;

import fancy.security.ui.view.PrimaryButton;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

import androidx.core.view.ViewCompat;

import storage.StorageInfo;
import app.storagemonitor.StorageMonitor;
import themecolor.ThemeColorManager;

import java.util.Locale;

public class JunkCleanButtonFragment extends Fragment {
    public PrimaryButton junkCleanButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_button_junkclean, container, false);
        junkCleanButton = view.findViewById(R.id.v_junkclean);
        junkCleanButton.setPrimaryButtonListener(new FetchCompleteListener(this));
        return view;
    }

    @Override
    public void onPause() {
        // Stop all button animations and reset the scaled views
        PrimaryButton button = junkCleanButton;
        // Each animator set is cancelled and then its field is cleared.
        AnimatorSet ringAnimatorSet = button.ringAnimatorSet;
        if (ringAnimatorSet != null) {
            ringAnimatorSet.cancel();
            button.ringAnimatorSet = null;
        }
        // The pending wave start is removed too; otherwise it could start a wave after the pause.
        button.removeCallbacks(button.startWaveRunnable);
        AnimatorSet waveAnimatorSet = button.waveAnimatorSet;
        if (waveAnimatorSet != null) {
            waveAnimatorSet.cancel();
            button.waveAnimatorSet = null;
        }
        AnimatorSet shadowAnimatorSet = button.shadowAnimatorSet;
        if (shadowAnimatorSet != null) {
            shadowAnimatorSet.cancel();
            button.shadowAnimatorSet = null;
        }
        // Cancelling leaves views at whatever scale the animation had reached, so all three are
        // reset to 1.
        button.shadowView.setScaleX(1.0F);
        button.shadowView.setScaleY(1.0F);
        button.insideView.setScaleX(1.0F);
        button.insideView.setScaleY(1.0F);
        button.ringView.setScaleX(1.0F);
        button.ringView.setScaleY(1.0F);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a theme color change made while paused takes effect.
        int primaryColor = ThemeColorManager.getInstance(getContext()).getJunkCleanColor(getContext());
        junkCleanButton.setPrimaryColor(primaryColor);
        junkCleanButton.post(new qk_2(junkCleanButton, 3));
        refreshStorageUsageText();
    }

    private void refreshStorageUsageText() {
        StorageMonitor.getInstance(getContext());
        long totalSpace = StorageInfo.getTotalSize();
        long freeSpace = StorageInfo.getFreeSize();
        // Used space is total minus free: a 128 GB total with 32 GB free shows 96 GB used out of
        // 128 GB, with both sizes formatted by SizeFormatter. Locale.US fixes the locale of the
        // surrounding pattern.
        junkCleanButton.storageUsageText.setText(String.format(Locale.US, "%1$s / %2$s",
                SizeFormatter.formatSize(1, totalSpace - freeSpace),
                SizeFormatter.formatSize(1, totalSpace)));
    }

    @SuppressWarnings({"NullableProblems"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        t_2 insetsListener = new t_2();
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }
}
