/*
 * Generic base that narrows PresenterFragment's presenter type to BasePresenter2 subclasses and
 * adds no members.
 */
package app.home.ui;

import mvpview.PresenterFragment;

import presenter.BasePresenter2;

public abstract class BaseMvpFragment<P extends BasePresenter2> extends PresenterFragment<P> {
}
