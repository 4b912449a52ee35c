package app.browser.view;

import android.content.Context;

import mvpview.BaseView;

public interface SettingsView extends BaseView {
    void setProgress(int progress);
    /**
     * Loading is a flag, separate from the integer progress value.
     */
    void setLoading(boolean inCall);

    void setColumnCount(int i);

    Context getContext();


}
