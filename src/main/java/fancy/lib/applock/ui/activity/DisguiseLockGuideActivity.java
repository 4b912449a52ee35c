/*
 * Guide screen for the disguise lock. It shows a sample fake force-stop message naming the photos
 * app, a try button and a long-clickable OK button over a TranslationView. The
 * "should_open_disguise_lock_after_done" intent extra is kept in shouldOpenDisguiseAfterDone. Back
 * closes the translation view first if it is showing.
 */
package fancy.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.applock.listener.DisguiseLockGuideAnimationListener;
import app.applock.listener.DisguiseLockGuideLongClickListener;
import app.applock.listener.DisguiseLockGuideNextListener;

import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import fancy.lib.common.ui.view.TranslationView;

import fancysecurity.clean.battery.phonemaster.R;

public class DisguiseLockGuideActivity extends AppLockSecureBaseActivity {

    /**
     * Taken from the intent extra, with false when the extra is absent.
     */
    public boolean shouldOpenDisguiseAfterDone = false;
    public TranslationView translationView;

    @Override
    public final void onBackPressed(){
        // A back press while the translation view is showing only dismisses it; the next back
        // press leaves the screen.
        if (translationView.showing) {
            translationView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock_guide);

        Intent intent = getIntent();
        shouldOpenDisguiseAfterDone = intent.getBooleanExtra("should_open_disguise_lock_after_done", false);

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_disguise);
        configure.setBackButtonListener(new DisguiseLockGuideNextListener(this));

        configure.apply();

        translationView = findViewById(R.id.translation_view);
        // Makes the translation view's shadow fully transparent.
        translationView.setShadowColor(ContextCompat.getColor(this, R.color.transparent));

        findViewById(R.id.btn_try).setOnClickListener(new DisguiseLockGuideAnimationListener(this));

        TextView guideTv = findViewById(R.id.tv_guide_desc);
        // Inserts the text of the ok string into the guide description.
        guideTv.setText(getString(R.string.desc_guide_disguise_lock, getString(io.bidmachine.R.string.ok)));

        TextView fakeAlter = findViewById(R.id.tv_message);
        // The fake force-stop message is formatted with the photos app name.
        fakeAlter.setText(getString(R.string.dialog_message_fake_force_stop, getString(R.string.photos_app_name)));

        findViewById(R.id.btn_ok).setOnLongClickListener(new DisguiseLockGuideLongClickListener(this));
    }
}
