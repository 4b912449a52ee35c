/*
 * Shows one switch for the notification toolbar. The switch starts from
 * ToolbarConfig.isToolbarEnabled. Each change writes the preference first and then starts or stops
 * ToolbarService, so the service's own check at start agrees with the switch.
 */
package fancy.lib.toolbar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;
import recyclebin.ActionClickListener;
import fancy.lib.toolbar.service.ToolbarService;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;
import toolbar.ToolbarConfig;
import toolbar.ToolbarManager;

/**
 * Turns the notification toolbar on (starts its service) or off (stops it). The choice is kept
 * where ToolbarConfig reads it.
 */
public class ToolbarSettingActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_setting);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_notification_toolbar);
        configure.setBackClickListener(new ActionClickListener(this, 3));
        configure.apply();
        CompoundButton toggle = findViewById(R.id.sw_toolbar);
        // Set before the listener is attached, so showing the saved state neither writes it again
        // nor starts the service.
        toggle.setChecked(ToolbarConfig.isToolbarEnabled(this));
        toggle.setOnCheckedChangeListener((button, checked) -> setToolbarEnabled(checked));
    }

    private void setToolbarEnabled(boolean enabled) {
        // Written before starting the service, because ToolbarService stops itself at start when
        // the toolbar reads as disabled.
        ToolbarConfig.prefs.setBoolean(this, "notification_toolbar_enabled", enabled);
        if (enabled) {
            ToolbarManager.getInstance(this).startServiceWithPriorityIfNeeded();
        } else {
            stopService(new Intent(this, ToolbarService.class));
        }
    }
}
