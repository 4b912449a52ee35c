/*
 * Turns the search keyboard action or an Enter key press into a search. It passes the field's text
 * to the TitleBar's search listener and then hides the keyboard.
 */
package listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

/**
 * The search field's keyboard action (or Enter): hands the text to the TitleBar's
 * searchActionListener and hides the keyboard.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TitleBar titleBar;
    public final TitleBar.SearchSection section;

    public SearchEditorActionListener(TitleBar titleBar, TitleBar.SearchSection section) {
        this.titleBar = titleBar;
        this.section = section;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event is null for keyboard actions. Only the key-down of Enter counts, so the
        // matching key-up does not search a second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            // Returning false leaves other actions to the field's normal handling.
            return false;
        }
        // With no listener set, no search runs, but the keyboard is still hidden.
        if (titleBar.searchActionListener != null) {
            titleBar.searchActionListener.onSearch(section.editText.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
