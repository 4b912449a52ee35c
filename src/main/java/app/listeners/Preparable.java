/*
 * A presenter contract with a single prepare step.
 */
package app.listeners;

import presenter.BasePresenter2;

public interface Preparable extends BasePresenter2 {
    void prepare();
}
