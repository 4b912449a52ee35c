/*
 * Presenter contract with a single completion callback, onDone.
 */
package app.security.view;

import presenter.BasePresenter2;

public interface SimpleView extends BasePresenter2 {
   void onDone();
}
