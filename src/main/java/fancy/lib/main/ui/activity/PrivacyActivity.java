/*
 * Shows the privacy screen as a single list: a privacy policy link, a privacy options link that
 * appears only when the consent SDK reports those options as required, and a toggle for allowing
 * user data collection. The toggle is stored as "is_collect_user_data_allowed" in the "main"
 * preferences. Each change rebuilds the whole list through populateList, so the rows always
 * reflect the stored flag and the current consent status.
 */
package fancy.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import app.applock.listener.PrivacyDialogListener;

import analytics.AnalyticsTracker;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.ActivityFinishClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import adsettings.AdsConfig;

import presenter.BasePresenter2;

public class PrivacyActivity extends AppBaseActivity<BasePresenter2>
{
    public static final int defaultFlag = 0;

    /**
     * Click handler shared by the two link rows (ids 1 and 2); the toggle row uses toggleListener.
     */
    public final PrivacyDialogListener itemClickListener = new PrivacyDialogListener(this);

    /**
     * Handles only the data-collection row (id 3), so the id argument is ignored.
     */
    public final ThinkListItem.ItemClickListener toggleListener = new ThinkListItem.ItemClickListener()
    {
        @Override
        public final boolean shouldToggle(int id, boolean isChecked)
        {
            return true;
        }

        @Override
        public final void onToggleChanged(int id, boolean isChecked)
        {
            PrivacyActivity activity = PrivacyActivity.this;
            // If no preferences come back, the editor stays null and the write is skipped, but the
            // list is still rebuilt.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences == null)
            {
                editor = null;
            }
            else
            {
                editor = sharedPreferences.edit();
            }
            if (editor != null)
            {
                editor.putBoolean("is_collect_user_data_allowed", isChecked);
                editor.apply();
            }
            // Rebuilding re-reads the stored flag, so the toggle shows what was actually saved.
            activity.populateList();
            // An event is sent only when collection is turned off; turning it back on sends
            // nothing.
            if (!isChecked)
            {
                AnalyticsTracker.getInstance().sendEvent("disable_allow_collect_data", null);
            }
        }
    };

    /**
     * Creates a fresh adapter on every call and replaces the one on tl_list; no adapter is kept in
     * a field.
     */
    public final void populateList()
    {
        ArrayList arrayList = new ArrayList();
        boolean defaultAllowed = true;
        String string = getString(R.string.privacy_policy);
        ThinkValueItem thinkValueItem = new ThinkValueItem(this, 1, string);
        thinkValueItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkValueItem);
        boolean adsEnabled = AdsConfig.enabled;
        // The privacy-options row (id 2) is added only when the consent status is REQUIRED. For
        // any other status, the list has just the policy link and the toggle.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        if (consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
        {
            String string1 = getString(R.string.privacy_options);
            thinkValueItem = new ThinkValueItem(this, 2, string1);
            thinkValueItem.setThinkItemClickListener(this.itemClickListener);
            arrayList.add(thinkValueItem);
        }
        String string2 = getString(R.string.desc_allow_collect_user_data);
        SharedPreferences sharedPreferences1 = getSharedPreferences("main", 0);
        // Collection counts as allowed until the user turns it off; defaultAllowed is used only
        // when no preferences come back.
        boolean allowed = sharedPreferences1 != null
                ? sharedPreferences1.getBoolean("is_collect_user_data_allowed", true) : defaultAllowed;
        ThinkListItem thinkListItem = new ThinkListItem(this, 3, string2, allowed);
        String string4 = getString(R.string.desc_allow_collect_user_data_details);
        thinkListItem.setComment(string4);
        thinkListItem.setToggleButtonClickListener(this.toggleListener);
        arrayList.add(thinkListItem);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(arrayList);
        ((ThinkList) findViewById(R.id.tl_list)).setAdapter(thinkItemAdapter);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        int titleResId = R.string.privacy;
        configure.setTitle(titleResId);
        configure.setBackClickListener(new ActivityFinishClickListener(this, 0));
        configure.apply();
        // The list is built after the title bar, because populateList looks up tl_list in the
        // layout just set.
        populateList();
    }
}
