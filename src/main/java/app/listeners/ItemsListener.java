/*
 * A presenter-side callback that receives the loaded items as a raw ArrayList.
 */
package app.listeners;

import java.util.ArrayList;

import presenter.BasePresenter2;

public interface ItemsListener  extends BasePresenter2 {
    void onItemsLoaded(ArrayList result);
}
