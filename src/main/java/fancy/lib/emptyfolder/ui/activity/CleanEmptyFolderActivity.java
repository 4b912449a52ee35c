/*
 * Reads the folder list handed over through DataHolder and deletes it with CleanEmptyFolderTask on
 * AsyncTaskExecutor. When the task reports its deleted count, showCleaned hides the progress,
 * shows the OK image and passes a titled count line to showTaskResult.
 */
package fancy.lib.emptyfolder.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.transfer.DataHolder;
import common.AsyncTaskExecutor;
import emptyfoldertask.CleanEmptyFolderTask;
import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;
import richtext.KeyValuePair;
import richtext.Label;
import state.holder.LabeledItem;

/**
 * Deletes the empty folders the main screen handed over (DataHolder "empty_folder://empty_folders")
 * and shows the result page.
 */
public class CleanEmptyFolderActivity extends PerformCleanActivity<BasePresenter2> {
    public CleanEmptyFolderTask cleanTask;
    public ImageView okView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_empty_folder);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_empty_folder);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        okView = findViewById(R.id.iv_ok);
        Object folders = DataHolder.getInstance().get("empty_folder://empty_folders");
        // Anything that is not a List, such as null when nothing was handed over, becomes an empty
        // list. The cast is unchecked, so the elements are assumed to be LabeledItem.
        List<LabeledItem> list = folders instanceof List ? (List<LabeledItem>) folders : new ArrayList<>();
        cleanTask = new CleanEmptyFolderTask(this, list);
        // The callback is set before execute, so the result cannot arrive while it is still unset.
        cleanTask.callback = this::showCleaned;
        AsyncTaskExecutor.execute(cleanTask);
    }

    @Override
    public String getInterstitialAdKeyA() {
        return "I_TRA_EmptyFolder";
    }

    @Override
    public String getInterstitialAdKeyB() {
        return "I_TRB_EmptyFolder";
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared before super.onDestroy, so a task finishing afterwards does not
        // touch this screen's views.
        if (cleanTask != null) {
            cleanTask.callback = null;
        }
        super.onDestroy();
    }

    public void showCleaned(int deletedCount) {
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        okView.setVisibility(View.VISIBLE);
        // deletedCount both picks the plural form and fills its number, so 1 uses the singular
        // form.
        showTaskResult(10, R.id.main, new KeyValuePair(getString(R.string.title_empty_folder),
                        getResources().getQuantityString(R.plurals.empty_folders_cleaned, deletedCount, deletedCount)),
                new Label("N_TR_EmptyFolder"), okView, 500);
    }
}
