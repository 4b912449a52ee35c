package applockcontract;

import app.ui.view.DetailView;

/**
 * What the disguise lock screen asks of its presenter: the title bar's select-all button, and
 * through DetailView the single items and deselect-all.
 */
public interface ResultListPresenter extends DetailView {
    void onTitleButtonClicked();
}
