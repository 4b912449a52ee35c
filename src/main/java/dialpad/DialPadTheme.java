/*
 * Holds the look of the dial pad keys; create reads the colours and key background from app
 * resources and leaves the text sizes at their defaults of 28 sp and 10 sp.
 */
package dialpad;

import android.content.Context;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Colours and text sizes of the dial pad keys.
 */
public final class DialPadTheme {
    public int titleColor;
    public int subtitleColor;
    public float titleTextSizeSp = 28;
    public float subtitleTextSizeSp = 10;
    public int keyBackgroundRes;

    /**
     * Each call returns a new instance, so a caller can change its fields without touching another
     * key's theme.
     */
    public static DialPadTheme create(Context context) {
        DialPadTheme theme = new DialPadTheme();
        theme.titleColor = ContextCompat.getColor(context, R.color.dial_pad_key_title);
        theme.subtitleColor = ContextCompat.getColor(context, R.color.dial_pad_key_subtitle);
        theme.keyBackgroundRes = R.drawable.bg_dial_pad_key;
        return theme;
    }
}
