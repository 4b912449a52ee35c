package ui;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Clicks in the TitleBar's search section. Kind 1 is the clear icon: it empties the search field.
 */
public final class SearchSectionClickListener implements View.OnClickListener {
    public final int kind;
    public final TitleBar titleBar;
    public final TitleBar.SearchSection section;

    public SearchSectionClickListener(int kind, TitleBar titleBar, TitleBar.SearchSection section) {
        this.kind = kind;
        this.titleBar = titleBar;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                section.editText.setText(null);
                break;
            default:
                break;
        }
    }
}
