/*
 * Contract for a screen holding sets of selected and ignored string items and a folder, with
 * messages, loading and refresh.
 */
package app.view;

import java.util.Set;

import presenter.BasePresenter2;

public interface SelectionView extends BasePresenter2 {

    void showMessage(String str);

    void setIgnoredItems(Set<String> set);

    void setSelectedItems(Set<String> set);

    void refresh();

    void hideLoading();

    void setFolder(String str);
}
