package fancy.lib.emptyfolder.ui.activity.sd;

import android.os.Bundle;
import android.widget.TextView;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;

/**
 * A step of the SD card access request: tells the user what to do next; "Got it" answers OK to
 * RequireDocumentApiForSDCardActivity, back cancels.
 */
public class HowToEnableDocumentUIActivity extends AppBaseActivity<BasePresenter2> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_enable_document);
        ((TextView) findViewById(R.id.tv_message)).setText(R.string.text_how_to_enable_document_ui);
        findViewById(R.id.btn_got_it).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
