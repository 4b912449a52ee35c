/*
 * Lists the messengers' media grouped by category as check boxes, and moves the checked categories
 * to the recycle bin through the bound presenter. onCreate wires the title bar and buttons, then
 * calls load, which shows the progress view and asks the presenter to load from every package in
 * JunkMessageSource.PACKAGES. The presenter answers with showMessageGroups, which rebuilds the
 * rows and clears the selection. The delete button hands the held groups and the selected category
 * numbers to the presenter. showDeleteResult shows the moved count and calls load again, so the
 * list is rebuilt after each delete.
 */
package fancy.lib.whatsappcleaner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import cleanercontract.JunkMessageContract;
import cleanercontract.JunkMessageView;
import cleanerdata.JunkMessageSource;
import cleanerresults.MessageGroup;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import utils.SizeFormatter;

/**
 * The messengers' media by category: the chosen categories go to the recycle bin.
 */
@PresenterBinding(WhatsAppCleanerJunkMessagePresenter.class)
public class WhatsAppCleanerJunkMessageActivity extends AppBaseActivity<JunkMessageContract> implements JunkMessageView {
    /**
     * Replaced on each showMessageGroups call; the delete button passes whatever list is held at
     * the moment of the click.
     */
    public List<MessageGroup> groups = new ArrayList<>();
    /**
     * Holds category numbers, not row positions, so two checked rows of the same category leave
     * one entry. It is cleared on each rebuild because the rows it came from are removed.
     */
    public final HashSet<Integer> selectedCategories = new HashSet<>();
    public LinearLayout groupsView;
    public Button deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_junk_message);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_whatsapp_media);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        groupsView = findViewById(R.id.ll_groups);
        deleteButton = findViewById(R.id.btn_delete);
        // Stays disabled until a row is checked.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(v -> {
            // Disabled at once so a second tap before the result arrives cannot start another
            // delete; the rebuild after the result leaves it disabled.
            deleteButton.setEnabled(false);
            findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
            presenterDelegate.getPresenter().startDeleting(groups, selectedCategories);
        });
        findViewById(R.id.btn_recycle_bin).setOnClickListener(v -> startActivity(new Intent(this, FileRecycleBinActivity.class)));
        load();
    }

    public void load() {
        findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
        // Copied into a new ArrayList so the presenter gets a list of its own, not the fixed-size
        // view over the array that Arrays.asList returns.
        presenterDelegate.getPresenter().startLoading(new ArrayList<>(Arrays.asList(JunkMessageSource.PACKAGES)));
    }

    @Override
    public void showMessageGroups(List<MessageGroup> groups) {
        this.groups = groups;
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        // The empty view shows only when no group came back; the progress view is hidden either
        // way.
        findViewById(R.id.v_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        selectedCategories.clear();
        groupsView.removeAllViews();
        // Indexed by group.category below, so every category value must lie within this array's
        // length.
        String[] names = getResources().getStringArray(R.array.whatsapp_categories);
        for (MessageGroup group : groups) {
            CheckBox row = (CheckBox) getLayoutInflater().inflate(R.layout.list_item_whatsapp_media_group, groupsView, false);
            row.setText(getString(R.string.whatsapp_category_summary, names[group.category], group.files.size(),
                    SizeFormatter.formatSize(group.getSize())));
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selectedCategories.add(group.category);
                } else {
                    selectedCategories.remove(group.category);
                }
                // Enabled while at least one category is checked; unchecking the last one disables
                // it again.
                deleteButton.setEnabled(!selectedCategories.isEmpty());
            });
            groupsView.addView(row);
        }
        // New rows start unchecked and the selection was cleared, so nothing can be deleted until
        // the user checks a row.
        deleteButton.setEnabled(false);
    }

    @Override
    public void showDeleteResult(int movedCount, int failedCount) {
        Toast.makeText(this, getString(R.string.toast_moved_to_recycle_bin, movedCount), Toast.LENGTH_SHORT).show();
        // Reloads so the moved files drop out of the groups and the counts.
        load();
    }
}
