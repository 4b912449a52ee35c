/*
 * A developer screen listing two preference toggles and a "Clean DB" action, all backed by the
 * "virus_scan" preferences. refreshToggleList builds the list from the stored values. Each switch
 * saves the new value and then calls refreshToggleList again, so the list mirrors what is stored.
 * The two listener fields are instance initializers, so they already exist when onCreate first
 * builds the list.
 */
package fancy.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ironsource.jh_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import presenter.BasePresenter2;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import app.ui.listener.FinishActivityClickListener;

public class AntivirusDeveloperActivity extends AppBaseActivity<BasePresenter2>
{
    public static final int initState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar.Configure configResult = ((TitleBar) findViewById(io.bidmachine.R.id.title_bar)).getConfigure();
        configResult.setTitleText("Antivirus");
        configResult.setBackButtonClickListener(new FinishActivityClickListener(this, 3));
        configResult.apply();

        refreshToggleList();
    }

    public void refreshToggleList()
    {
        // A raw list, because it mixes ThinkListItem toggles with a ThinkValueItem entry.
        ArrayList thinkItemList = new ArrayList<>();

        // The ids 2 and 3 given to the toggles are the positions the toggle listener switches on.
        // The Clean DB item uses 1 and goes to itemClickListener.
        ThinkListItem switcherShowScanProcedureToastItem = new ThinkListItem(this, 2, "Show Scan Procedure Toast", showScanProcedureToast());
        switcherShowScanProcedureToastItem.setToggleButtonClickListener(toggleListener);
        thinkItemList.add(switcherShowScanProcedureToastItem);

        ThinkItem cleanDatabaseItem = new ThinkValueItem(this, 1, "Clean DB");
        cleanDatabaseItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(cleanDatabaseItem);

        ThinkListItem switcherToastWhenServerCorruptedItem = new ThinkListItem(this, 3, "Toast when server corrupted", toastWhenServerCorrupted());
        switcherToastWhenServerCorruptedItem.setToggleButtonClickListener(toggleListener);
        thinkItemList.add(switcherToastWhenServerCorruptedItem);

        // Each call builds a new adapter and replaces the old one rather than updating items in
        // place.
        ThinkList thinkList = findViewById(R.id.tl_main);

        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
        thinkList.setAdapter(thinkItemAdapter);
    }

    private boolean showScanProcedureToast()
    {
        SharedPreferences preferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        // Defaults to false when the preference file or key is missing.
        return preferences != null && preferences.getBoolean("should_show_procedure_toast", false);
    }

    private boolean toastWhenServerCorrupted()
    {
        SharedPreferences preferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        return preferences != null && preferences.getBoolean("should_toast_server_corrupted", false);
    }

    public final ThinkListItem.ItemClickListener toggleListener = new ThinkListItem.ItemClickListener()
    {
        @Override
        public void onToggleButtonSwitched(int position, boolean isOn)
        {
            // Position 2 stores the procedure-toast flag and position 3 the server-corrupted flag.
            // Any other position is ignored and does not rebuild the list.
            if (position == 2)
            {
                SharedPreferences preferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null)
                {
                    editor.putBoolean("should_show_procedure_toast", isOn);
                    // apply() writes to disk asynchronously, but it updates the in-memory value at
                    // once, so the rebuild below already reads the new state.
                    editor.apply();
                }
                refreshToggleList();
            }
            else if (position == 3)
            {
                SharedPreferences preferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null)
                {
                    editor.putBoolean("should_toast_server_corrupted", isOn);
                    editor.apply();
                }
                refreshToggleList();
            }
        }

        @Override
        public boolean onToggleButtonClicked(int position, boolean isOn)
        {
            // Returns true for every position and state.
            return true;
        }
    };

    public final jh_2 itemClickListener = new jh_2(this, 3);
}
