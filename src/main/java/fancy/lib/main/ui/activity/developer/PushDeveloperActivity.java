/*
 * Builds a fixed list once in onCreate. The token and failed-topic rows show what is stored when
 * the screen opens. The switch saves its state to the "main" preferences and subscribes to or
 * unsubscribes from the "test" topic at once through PushManager.
 */
package fancy.lib.main.ui.activity.developer;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.listeners2.ActionClickListener;
import appinfo.CountRange;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkKeyValueItem;
import presenter.BasePresenter;
import push.PushManager;
import push.PushProfile;

/**
 * Developer screen of push: the saved token, the topics whose change failed, and a switch for the
 * "test" topic (the start subscribes to it while the switch is on; test builds default to on).
 */
public class PushDeveloperActivity extends AppBaseActivity<BasePresenter> {
    public static final int defaultFlag = 0;
    private static final int ID_TEST_TOPIC = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Push");
        configure.setBackListener(new ActionClickListener(this, 1));
        configure.apply();

        ArrayList<ThinkItem> items = new ArrayList<>();
        items.add(new ThinkKeyValueItem(this, "Push Token", PushProfile.CONFIG_STORE.getString(this, "push_token", null)));
        // Joins the failed topics with ", "; with none, the row shows an empty string.
        items.add(new ThinkKeyValueItem(this, "Failed Topics", TextUtils.join(", ", PushProfile.getFailedTopics(this))));
        boolean testTopic = getSharedPreferences("main", MODE_PRIVATE)
                .getBoolean("subscribe_to_push_topic_test", CountRange.isTestBuild());
        ThinkListItem testItem = new ThinkListItem(this, ID_TEST_TOPIC, "Subscribe Test Topic", testTopic);
        testItem.setToggleButtonClickListener(new ThinkListItem.ItemClickListener() {
            @Override
            public void onToggleChanged(int id, boolean isOn) {
                // The choice is stored first and then applied right away, rather than waiting for
                // the next start.
                getSharedPreferences("main", MODE_PRIVATE).edit().putBoolean("subscribe_to_push_topic_test", isOn).apply();
                if (isOn) {
                    PushManager.getInstance(PushDeveloperActivity.this).subscribeTopic("test");
                } else {
                    PushManager.getInstance(PushDeveloperActivity.this).unsubscribeTopic("test");
                }
            }
        });
        items.add(testItem);
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }
}
