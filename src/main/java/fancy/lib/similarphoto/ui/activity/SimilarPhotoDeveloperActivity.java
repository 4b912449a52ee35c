/*
 * Developer page for the similar-photo feature. It has a switch bound to "show_debug_info" in the
 * "similar_photo" preferences, which starts off when the key is unset. A button queues the
 * recycle-bin clean job at once instead of waiting for it to be scheduled.
 */
package fancy.lib.similarphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Collections;

import app.ui.listener.FinishDeveloperClickListener;
import app.ui.recommend.NetworkTrafficClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItemAdapter;
import presenter.BasePresenter2;

/**
 * Developer options of similar photos: show debug info (the "show_debug_info" flag in the
 * similar_photo preferences) and run the recycle-bin clean job now.
 */
public class SimilarPhotoDeveloperActivity extends AppBaseActivity<BasePresenter2> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_similar_photo_developer);
        configure.setBackClickListener(new FinishDeveloperClickListener(this));
        configure.apply();
        ThinkListItem debugInfo = new ThinkListItem(this, 1, getString(R.string.text_show_debug_info),
                getSharedPreferences("similar_photo", Context.MODE_PRIVATE).getBoolean("show_debug_info", false));
        // The toggle listener is responsible for writing the new state back to the
        // "show_debug_info" preference.
        debugInfo.setToggleButtonClickListener(new NetworkTrafficClickListener(this));
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(Collections.singletonList(debugInfo)));
        // Each tap queues the service, which deletes the recycled photos that have expired as of
        // the current time. JobIntentService needs the same job id on every enqueue of one service
        // class, so 180907 must match any other place that queues this service.
        findViewById(R.id.btn_clean_recycle_bin).setOnClickListener(v -> CleanPhotoRecycleBinJobIntentService.enqueueWork(this,
                CleanPhotoRecycleBinJobIntentService.class, 180907, new Intent(this, CleanPhotoRecycleBinJobIntentService.class)));
    }
}
