/*
 * Shows one history clip passed in the intent under clip_board_content, with its formatted time
 * and text, copy and delete buttons, and a settings shortcut in the title bar. The copy and delete
 * task fields are held so onDestroy can detach and cancel whichever is still set; a finished
 * delete closes the screen through finishListener, while copy results go to a callback that
 * ignores them.
 */
package fancy.lib.clipboardmanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cliptask.CopyClipTask;
import cliptask.DeleteClipTask;

import com.welvelix.common.ui.view.TitleBar;

import app.clipboard.click.ContentFinishClickListener;
import app.clipboard.click.DeleteClipClickListener;
import app.clipboard.click.OpenSettingsClickListener;
import app.clipboard.click.CopyClipClickListener;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import host.PresenterHost;

import app.platform.TimeFormatter;

public class ClipboardManagerContentActivity extends AppBaseActivity implements PresenterHost {
    public static final int DEFAULT_ID = 0;
    public DeleteClipTask deleteTask;
    public CopyClipTask copyTask;
    /**
     * Copy-task callback whose result needs no handling.
     */
    public final CopyClipTask.Callback noOpListener = new NoOpCopyCallback();
    public ClipContent clip;
    /**
     * The delete result is ignored: success and failure both close the screen.
     */
    public final DeleteClipTask.Callback finishListener = new DeleteClipTask.Callback() {
        @Override
        public final void onComplete(boolean b) {
            finish();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep clipboard contents out of screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_clipboard_manager_content);

        Intent intent = getIntent();
        // A clip is required; an intent without one closes the screen, and the return keeps clip
        // from being read below.
        if (intent != null) {
            clip = intent.getParcelableExtra("clip_board_content");
            if (clip == null) {
                finish();
                return;
            }
        }

        ArrayList<TitleBar.ButtonInfo> titleButtons = new ArrayList<>();
        titleButtons.add(new TitleBar.ButtonInfo(
                new TitleBar.ButtonIcon(R.drawable.ic_vector_setting),
                new TitleBar.ButtonText(R.string.settings), new OpenSettingsClickListener(this)
        ));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_clipboard_manager);
        configure.setBackListener(new ContentFinishClickListener(this));
        configure.titleBar.buttonItems = titleButtons;
        configure.setButtonCount(1);
        configure.setButtonsVisible(true);
        configure.apply();

        TextView time = findViewById(R.id.tv_time);
        TextView content = findViewById(R.id.tv_content);
        Button copy = findViewById(R.id.btn_copy);
        Button delete = findViewById(R.id.btn_delete);
        time.setText(TimeFormatter.formatTime(this, clip.time));
        content.setText(clip.content);
        copy.setOnClickListener(new CopyClipClickListener(this));
        delete.setOnClickListener(new DeleteClipClickListener(this));
    }

    @Override
    public final void onDestroy() {
        // Callbacks are cleared before cancelling, so the tasks no longer reference this
        // activity's listeners.
        if (null != deleteTask) {
            deleteTask.callback = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (null != copyTask) {
            copyTask.callback = null;
            copyTask.cancel(true);
            copyTask = null;
        }
        super.onDestroy();
    }

}
