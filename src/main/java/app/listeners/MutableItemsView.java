/*
 * A presenter contract for editing a list: replace all items, insert a batch at an index with
 * optional animation, or clear.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter2;

public interface MutableItemsView extends BasePresenter2 {
    void replaceItems(ArrayList items);
    void insertItems(int index, List items, boolean animate);
    void clearItems();
}
