package app.browser.view;

import presenter.BasePresenter2;

public interface BrowserNavigationView extends BasePresenter2 {

    void loadClipboardUrl();

    /**
     * Opens url in the current tab.
     */
    void navigateTo(String url);

    /**
     * Deletes a history entry, then searches the history again for the typed text.
     */
    void deleteHistory(long id, String text);

    void queryUrlSuggestions(String text);

    void clearClipboard();

    void cancelSearch();
}
