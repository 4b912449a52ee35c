/*
 * A developer screen for news delivery. Its list shows whether a pending news item is stored in
 * NewsConfig and offers a Show News row whose clicks go to a shared list-item callback.
 * UrlInputDialog is a single-field dialog for typing a URL. What happens when it is shown is
 * handed to UrlDialogShowListener, which receives the dialog, the text field and the fragment.
 */
package fancy.lib.news.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import fancy.lib.common.ui.activity.AppBaseActivity;
import callbacks.ListItemClickCallback;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;
import newsstore.NewsConfig;
import newsui.BackClickListener;
import newsui.UrlDialogShowListener;
import presenter.BasePresenter;

public class NewsDeveloperActivity extends AppBaseActivity<BasePresenter> {

    /**
     * One callback instance serves the list. It is created when the activity is constructed,
     * before onCreate runs.
     */
    public final ListItemClickCallback itemClickListener = new ListItemClickCallback(this, 25);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("News");
        configure.setBackListener(new BackClickListener(this, 0));
        configure.apply();

        ArrayList<ThinkItem> itemList = new ArrayList<>();

        // The status is read once at creation, so it does not refresh if the pending item changes
        // while the screen is open.
        ThinkValueItem itemStatus = new ThinkValueItem(this, 0, "Has Delayed News");
        itemStatus.setValue(NewsConfig.getPendingNews(this) != null ? "Yes" : "No");
        itemList.add(itemStatus);

        // Only this row gets a click listener; the status row is display-only.
        ThinkItem itemShow = new ThinkValueItem(this, 1, "Show News");
        itemShow.setThinkItemClickListener(itemClickListener);
        itemList.add(itemShow);

        ThinkItemAdapter adapter = new ThinkItemAdapter(itemList);
        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(adapter);
    }

    public static class UrlInputDialog extends ThinkDialogFragment.HostedDialogFragment<NewsDeveloperActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final Context context = getActivity();
            // The field is built in code instead of being inflated, so its color, hint, label mode
            // and margins are all set here.
            final MaterialEditText editText = new MaterialEditText(context);
            editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            editText.setHint("Url");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins reuse the dialog content padding dimensions: horizontal for left and
            // right, vertical for top and bottom.
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(layoutParams);
            // The URI variation asks for a keyboard suited to URLs, and single-line mode keeps
            // Enter from inserting newlines.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.titleText = "Open News with URL";
            builder.customView = editText;
            // The View button has no listener of its own. The only hook that receives the text
            // field is the show listener attached below.
            builder.setPositiveButton(R.string.view, null, true);

            final AlertDialog alertDialog = builder.create();
            // The show listener runs each time the dialog is shown, by which point its buttons and
            // custom view exist.
            alertDialog.setOnShowListener(new UrlDialogShowListener(alertDialog, editText, this));
            return alertDialog;
        }
    }
}
