package fancy.lib.main.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import appinfo.CountRange;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import app.telsara.listener.MinuteDurationAccumulator;

import app.listeners2.DeveloperPanelLongClickListener;
import app.listeners2.DialogShowListener;
import app.listeners2.DispatchClickListener;

import app.monitor.TemperatureUnitProvider;

import presenter.BasePresenter2;

public class AboutActivity extends AppBaseActivity<BasePresenter2> {
    public static final int initialValue;

    static {
        initialValue = 0;
    }

    public static class DoorPromptDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AboutActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            MaterialEditText materialEditText = new MaterialEditText(getActivity());
            materialEditText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            materialEditText.setFloatingLabel(2);
            materialEditText.setHint("Hello?");
            materialEditText.setFloatingLabelText(null);
            materialEditText.setSingleLine(true);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the field spans the dialog's width
            // and is as tall as its text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // The margins reuse the dialog content padding: horizontal padding on the left and
            // right, vertical padding on the top and bottom.
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal), getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            materialEditText.setLayoutParams(layoutParams);
            // Text input with hidden (password) characters
            materialEditText.setInputType(129);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.message = "Should I open the door for you?";
            builder.customView = materialEditText;
            // With a null listener, OK has no action of its own here.
            builder.setPositiveButton(R.string.ok, null, true);
            AlertDialog dialog = builder.create();
            // The typed text is never read in this method; the dialog, the field and this fragment
            // are handed to DialogShowListener once the dialog is shown.
            dialog.setOnShowListener(new DialogShowListener(dialog, materialEditText, this));
            return dialog;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.about);
        configure.setBackListener(new DispatchClickListener(this, 0));
        configure.apply();
        TextView textView = (TextView) findViewById(R.id.tv_version);
        String versionName = CountRange.getVersionName(getApplicationContext());
        int versionCode = CountRange.getVersionCode(getApplicationContext());
        Object[] objArr = new Object[3];
        // The layout's existing label text is kept as the prefix. For example, a label "Version"
        // and version name "2.1" outside debug mode give "Version 2.1", because the third part is
        // then empty.
        objArr[0] = textView.getText();
        objArr[1] = versionName;
        // The build-number suffix is added only in debug mode. It is built by
        // MinuteDurationAccumulator.concatWithInt from the version code and "-".
        objArr[2] = TemperatureUnitProvider.isDebugMode(this) ? MinuteDurationAccumulator.concatWithInt(versionCode, "-") : "";
        textView.setText(String.format("%s %s%s", objArr));
        findViewById(R.id.iv_icon).setClickable(true);
        TextView textView2 = (TextView) findViewById(R.id.tv_copy_right);
        textView2.setText(getString(R.string.text_copy_right, getString(R.string.app_name)));
        textView2.setClickable(true);
        textView2.setOnLongClickListener(new DeveloperPanelLongClickListener(this));
    }
}
