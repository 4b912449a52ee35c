/*
 * Shows the layout that explains how to add the app's widgets by hand, under a title bar whose
 * back click goes to an ActivityFinishClickListener. It binds only the generic BasePresenter2 and
 * does no other work, so all of its content comes from the layout.
 */
package fancy.lib.widget.activity;

import android.os.Bundle;

import app.clipboard.click.ActivityFinishClickListener;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import presenter.BasePresenter2;

/**
 * How to add the app's widgets by hand, for launchers that cannot pin them on request.
 */
public class WidgetManualGuideActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_manual_guide);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_add_widget_manually);
        configure.setBackClickListener(new ActivityFinishClickListener(this, 1));
        configure.apply();
    }
}
