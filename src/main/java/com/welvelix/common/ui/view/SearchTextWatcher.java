package com.welvelix.common.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the TitleBar's search field: the clear icon shows only while there is text, and every
 * change goes to the bar's searchTextListener.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final TitleBar titleBar;

    public SearchTextWatcher(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        titleBar.searchSection.clearIcon.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (titleBar.searchTextListener != null) {
            titleBar.searchTextListener.onSearchTextChanged(text.toString());
        }
    }
}
