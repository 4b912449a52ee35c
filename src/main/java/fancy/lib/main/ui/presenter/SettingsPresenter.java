package fancy.lib.main.ui.presenter;

import mvpview.BaseView;

import presenter.BasePresenter;

/**
 * The settings screen's presenter; the screen reads and writes its settings itself.
 */
public final class SettingsPresenter extends BasePresenter<BaseView> {
}
