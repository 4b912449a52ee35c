package app.browser.view;

import presenter.BasePresenter2;

public interface BrowserNavigationView extends BasePresenter2 {
    void navigateTo(String url);

    /**
     * Associates a url with an entry id.
     */
    void updateTitle(long id, String url);

    void reload();

    void openUrl(String url);

    void goBack();
}
