package fancy.lib.screencheck.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.screencheck.ui.view.ScreenCheckView;

import fancysecurity.clean.battery.phonemaster.R;

import screencheck.MultiActionClickListener;
import screencheck.ScreenCheckCloseListener;
import screencheck.ScreenCheckFadeInListener;
import screencheck.ScreenCheckFadeOutListener;

import utils.BitmapUtils;

/**
 * The screen test: the whole screen shows one solid colour after another. The controls (the
 * colour count, a hint and the close button) fade in first; a tap hides or shows them, and
 * swipes change the colour. Swiping past the last colour closes the test.
 */
public class ScreenCheckActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public ScreenCheckView checkView;
    public View controlsView;
    public TextView indexView;
    public boolean controlsShown;
    public boolean isAnimating;
    public boolean introFinished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_check);
        checkView = findViewById(R.id.v_check);
        controlsView = findViewById(R.id.v_controls);
        indexView = findViewById(R.id.tv_color_index);
        findViewById(R.id.btn_close).setOnClickListener(new ScreenCheckCloseListener(this));
        checkView.setOnClickListener(new MultiActionClickListener(this, 0));
        checkView.colorListener = this::showColorIndex;
        checkView.onFinished = this::finish;
        showColorIndex(0);
        controlsView.setAlpha(0f);
        showControls(true);
    }

    public final void showColorIndex(int index) {
        indexView.setText(getString(R.string.text_screen_check_index, index + 1, ScreenCheckView.COLORS.length));
    }

    /** Fades the controls in; the first fade-in ends the intro and lets swipes change the colour. */
    public final void showControls(boolean animate) {
        controlsShown = true;
        BitmapUtils.setSystemBarsVisible(this, true);
        if (!animate) {
            controlsView.setAlpha(1f);
            return;
        }
        isAnimating = true;
        controlsView.animate().alpha(1f).setListener(new ScreenCheckFadeInListener(this)).start();
    }

    public final void hideControls() {
        controlsView.animate().alpha(0f).setListener(new ScreenCheckFadeOutListener(this)).start();
        BitmapUtils.setSystemBarsVisible(this, false);
    }
}
