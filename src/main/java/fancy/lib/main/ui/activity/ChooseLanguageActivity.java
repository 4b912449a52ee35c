/*
 * Lists every entry of languageCodes with a name from LanguageResolver, and marks as selected the
 * one saved under "language" in the "main" preferences. Taps on every item go to one shared
 * LanguageSelectListener. Each item is built with its index in languageCodes, so list positions
 * and codes line up.
 */
package fancy.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import appinfo.LanguageResolver;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import app.listeners2.HomeClickListener;
import app.listeners2.LanguageSelectListener;

import listitems.LanguageItem;
import listitems.LanguageListAdapter;

import logging.Logger;

import app.monitor.TemperatureUnitProvider;

import presenter.BasePresenter2;

import java.util.ArrayList;

public class ChooseLanguageActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger sLogger = new Logger("ChooseLanguageActivity");
    // The first entry (null) stands for the system default language
    public static final String[] languageCodes = {null, "en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "pt", "nl", "pl", "sv", "no", "da", "fi", "cs", "hu", "el", "th", "tr", "vi", "ru", "ro", "sr", "sk", "bg", "ms", "my", "kk", "zh", "zh_TW", "zh_HK"};
    /**
     * One listener instance, created with the activity, is shared by every item.
     */
    public final LanguageSelectListener itemClickListener = new LanguageSelectListener(this);

    @Override
    public final void onCreate(Bundle bundle) {
        String string;
        ArrayList arrayList;
        int i;
        super.onCreate(bundle);
        setContentView(R.layout.activity_choose_language);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.change_language);
        configure.setBackListener(new HomeClickListener(this, 0));
        configure.apply();
        arrayList = new ArrayList();
        for (int i2 = 0; i2 < languageCodes.length; i2++) {
            string = LanguageResolver.getLanguageName(this, languageCodes[i2]);
            // In debug mode the code is appended in braces; for example "fr" shows as its name
            // plus " {fr}". The null default entry never gets a suffix.
            if (TemperatureUnitProvider.isDebugMode(this) && languageCodes[i2] != null) {
                string = string + " {" + languageCodes[i2] + "}";
            }
            // i2 is the item's index in languageCodes, which ties each row back to its code.
            LanguageItem languageItem = new LanguageItem(this, i2, string);
            languageItem.setThinkItemClickListener(this.itemClickListener);
            arrayList.add(languageItem);
        }
        ThinkList thinkList = (ThinkList) findViewById(R.id.tlv_language);
        String string2 = null;
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        if (sharedPreferences != null) {
            string2 = sharedPreferences.getString("language", null);
        }
        // Index 0, the system-default entry, stays selected when nothing is stored or the stored
        // code is not in the array.
        i = 0;
        if (string2 != null) {
            // The search starts at 1 so the null entry is never dereferenced. For example, a
            // stored "de" selects index 3, while an unknown code such as "xx" leaves 0.
            int i3 = 1;
            while (true) {
                if (i3 >= languageCodes.length) {
                    break;
                } else if (languageCodes[i3].equals(string2)) {
                    i = i3;
                    break;
                } else {
                    i3++;
                }
            }
        }
        LanguageListAdapter languageListAdapter = new LanguageListAdapter(arrayList);
        languageListAdapter.selectedIndex = i;
        thinkList.setAdapter(languageListAdapter);
    }
}
