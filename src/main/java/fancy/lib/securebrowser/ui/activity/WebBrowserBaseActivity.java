package fancy.lib.securebrowser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import fancy.lib.common.ui.activity.AppBaseActivity;

/**
 * Base of the secure browser's screens: they cannot be captured in screenshots or the recent apps
 * preview unless the browser setting "allow_screenshot" is on.
 */
public abstract class WebBrowserBaseActivity<P> extends AppBaseActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenshotSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyScreenshotSetting();
    }

    private void applyScreenshotSetting() {
        boolean allowScreenshot = getSharedPreferences("secure_browser", Context.MODE_PRIVATE)
                .getBoolean("allow_screenshot", false);
        if (allowScreenshot) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
