/*
 * Main settings screen with two lists. The "advanced" list has plain entries for notification,
 * antivirus and browser settings (ids 4 to 6). The "general" list shows the temperature unit, the
 * current language, a privacy policy link and an about link (ids 101 to 104). All rows share one
 * click listener. The general list is rebuilt when the temperature unit changes, and onStart
 * refreshes the language row so that a language chosen on another screen shows up on return.
 */
package fancy.lib.main.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import app.monitor.TemperatureUnitProvider;

import com.facebook.internal.n0_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.SettingsMenuActionListener;
import app.listeners2.TemperatureUnitDialogClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.presenter.SettingsPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.Iterator;

import host.PresenterHost;

import mvp.PresenterBinding;

import appinfo.LanguageResolver;

@PresenterBinding(SettingsPresenter.class)
public class SettingsActivity
        extends AppBaseActivity<Object>
        implements PresenterHost
{
    public static final int defaultFlag = 0;


    /**
     * Holds the general list's adapter; populateItems replaces it, and onStart reads the latest
     * one to find the language row.
     */
    public ThinkItemAdapter adapter;

    public final SettingsMenuActionListener itemClickListener = new SettingsMenuActionListener(this);

    /**
     * Single-choice dialog for the temperature unit; the choices are listed Celsius first, then
     * Fahrenheit, and the clicks are handled by TemperatureUnitDialogClickListener.
     */
    public static class TemperatureUnitDialog
            extends ThinkDialogFragment.HostedDialogFragment<SettingsActivity>
    {
        @Override
        public final Dialog onCreateDialog(Bundle bundle)
        {
            ArrayList list = new ArrayList();
            list.add(new ThinkDialogFragment.ChoiceItem("℃"));
            list.add(new ThinkDialogFragment.ChoiceItem("℉"));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.item_text_temperature_unit);
            TemperatureUnitDialogClickListener defaultChooseDialogClickListener = new TemperatureUnitDialogClickListener(this);
            builder.choiceItems = list;
            builder.choiceClickListener = defaultChooseDialogClickListener;
            return builder.create();
        }
    }

    /**
     * Turns the stored "language" preference into a display name by matching it against
     * ChooseLanguageActivity.languageCodes.
     */
    public final String getLanguageName()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        String string = null;
        if (sharedPreferences != null)
        {
            string = sharedPreferences.getString("language", null);
        }
        String savedLanguage = string;
        // The scan starts at index 1, so entry 0 is never compared. A missing preference, or a
        // value that matches no later entry, falls through to the null lookup below.
        int i = 1;

        while (true)
        {
            String[] languageCodes = ChooseLanguageActivity.languageCodes;
            int len = languageCodes.length;
            if (i >= len)
            {
                break;
            }

            // equals is called on the array entry, so a null saved language simply fails to match.
            if (languageCodes[i].equals(savedLanguage))
            {
                String str = languageCodes[i];
                return LanguageResolver.getLanguageName(this, str);
            }

            i++;
        }

        // Reached when nothing matched; LanguageResolver receives null in place of a code.
        return LanguageResolver.getLanguageName(this, null);
    }

    public final void populateItems()
    {
        ArrayList arrayList = new ArrayList();
        String string = getString(R.string.item_text_temperature_unit);
        ThinkValueItem thinkValueItem = new ThinkValueItem(this, 101, string);
        // A stored unit of 1 shows ℃; any other value shows ℉.
        String string2 = TemperatureUnitProvider.getTemperatureUnit(this) == 1 ? "℃" : "℉";
        thinkValueItem.setValue(string2);
        thinkValueItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkValueItem);
        String languageName = getLanguageName();
        String string3 = getString(R.string.change_language);
        thinkValueItem = new ThinkValueItem(this, 102, string3);
        thinkValueItem.setValue(languageName);
        thinkValueItem.setThinkItemClickListener(itemClickListener);
        arrayList.add(thinkValueItem);
        String string4 = getString(R.string.privacy_policy);
        ThinkValueItem thinkValueItem2 = new ThinkValueItem(this, 103, string4);
        thinkValueItem2.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkValueItem2);
        thinkValueItem = new ThinkValueItem(this, 104, getString(R.string.about));
        thinkValueItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkValueItem);
        // Replaces the adapter field, so onStart and later rebuilds work on this new list.
        this.adapter = new ThinkItemAdapter(arrayList);
        ((ThinkList) findViewById(R.id.tl_general)).setAdapter(this.adapter);
    }

    /** The unit row shows the stored unit, so the general list is built again. */
    public final void onTemperatureUnitChanged()
    {
        populateItems();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackClickListener(new n0_2(this, 1));
        configure.apply();
        // The advanced rows have no value text; only their ids (4, 5, 6) tell the shared listener
        // which row was clicked.
        ArrayList arrayList = new ArrayList();
        ThinkValueItem thinkItem = new ThinkValueItem(this, 4, this.getString(R.string.title_notification_setting));
        thinkItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkItem);
        thinkItem = new ThinkValueItem(this, 5, this.getString(R.string.title_antivirus_settings));
        thinkItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkItem);
        thinkItem = new ThinkValueItem(this, 6, this.getString(R.string.title_browser_settings));
        thinkItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkItem);
        ((ThinkList) this.findViewById(R.id.tl_advanced)).setAdapter(new ThinkItemAdapter(arrayList));
        // Must run during onCreate, because onStart reads adapter.items and needs the adapter to
        // exist.
        populateItems();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        String languageName = this.getLanguageName();

        // Refresh the language item (id 102) with the current language
        ThinkValueItem thinkValueItem = null;
        // populateItems always adds the row with id 102, so the search finds it in the current
        // adapter.
        ArrayList arrayList = this.adapter.items;
        Iterator iter = arrayList.iterator();

        while (true)
        {
            boolean hasNext = iter.hasNext();
            if (hasNext)
            {
                ThinkItem thinkItem = (ThinkItem) iter.next();
                ThinkItem thinkItem2 = (ThinkItem) thinkItem;
                if (thinkItem2.getId() == 102)
                {
                    thinkValueItem = (ThinkValueItem) thinkItem;
                    break;
                }
            }
            else
            {
                break;
            }
        }

        // Only the value text is updated in place, and no other row changes.
        thinkValueItem.setValue(languageName);
    }
}
