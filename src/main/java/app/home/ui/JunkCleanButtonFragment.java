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

/**
 * Junk clean page of the home pager. It shows storage used against total on a themed primary
 * button.
 */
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
        AnimatorSet scaleAnimatorSet = button.scaleAnimatorSet;
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
            button.scaleAnimatorSet = null;
        }
        button.removeCallbacks(button.animationRunnable);
        AnimatorSet rippleAnimatorSet = button.rippleAnimatorSet;
        if (rippleAnimatorSet != null) {
            rippleAnimatorSet.cancel();
            button.rippleAnimatorSet = null;
        }
        AnimatorSet glowAnimatorSet = button.glowAnimatorSet;
        if (glowAnimatorSet != null) {
            glowAnimatorSet.cancel();
            button.glowAnimatorSet = null;
        }
        // Scales go back to 1, so the button does not resume in a half-scaled pose.
        button.glowView.setScaleX(1.0F);
        button.glowView.setScaleY(1.0F);
        button.backgroundView.setScaleX(1.0F);
        button.backgroundView.setScaleY(1.0F);
        button.rippleView.setScaleX(1.0F);
        button.rippleView.setScaleY(1.0F);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colour is read again on every resume, so a theme change made while paused is picked
        // up.
        int primaryColor = ThemeColorManager.getInstance(getContext()).getJunkCleanColor(getContext());
        junkCleanButton.setPrimaryColor(primaryColor);
        junkCleanButton.post(new qk_2(junkCleanButton, 3));
        refreshStorageUsageText();
    }

    private void refreshStorageUsageText() {
        StorageMonitor.getInstance(getContext());
        long totalSpace = StorageInfo.getTotalSize();
        long freeSpace = StorageInfo.getFreeSize();
        // Used space is total minus free, e.g. 64 GB total and 20 GB free shows 44 GB / 64 GB.
        // Locale.US keeps the format locale-independent.
        junkCleanButton.storageTextView.setText(String.format(Locale.US, "%1$s / %2$s",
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
