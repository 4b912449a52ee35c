package io.bidmachine;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.appmanager.ui.activity.AppManagerActivity;

/**
 * What target must be depends on the entry point: AppManagerActivity for the title button. (Its
 * BidMachine cases wait in src/pending/sdk-cases.)
 */
public final class AppManagerSearchAdapter implements TitleBar.TitleButtonClickListener {
    public final Object target;

    public AppManagerSearchAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onTitleButtonClick(View view) {
        ((AppManagerActivity) this.target).titleBar.setMode(TitleBar.Mode.Search);
    }
}
