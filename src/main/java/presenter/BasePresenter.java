package presenter;

import mvpview.BaseView;

/**
 * Base of the app's presenters. {@link #takeView} stores the screen in {@link #view} and then calls the
 * attach hook; {@link #dropView} calls the detach hook and clears the view. PresenterProvider drives
 * these, and onStart/onStop/onDestroy, from the screen's lifecycle.
 */
public abstract class BasePresenter<V extends BaseView> implements BasePresenter2 {
    /** The attached screen, or null while none is attached. */
    public V view;
    /** The same screen under the name some presenters read it by. */
    public V attachedView;

    public final void takeView(V view) {
        this.view = view;
        this.attachedView = view;
        attachView(view);
    }

    public final void dropView() {
        detachView();
        onDetach();
        this.view = null;
        this.attachedView = null;
    }

    /** Called once a view is attached; presenters override this or {@link #bindView}. */
    public void attachView(BaseView view) {
        bindView(view);
    }

    public void bindView(BaseView view) {
        onBindView(view);
    }

    /** The same hook under the name FileRecycleBinPresenter overrides. */
    public void onBindView(BaseView view) {
    }

    /** Called before the view is cleared. */
    public void detachView() {
    }

    /** Called before the view is cleared, after detachView (the hook some presenters override). */
    public void onDetach() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** Called when the screen is destroyed, after the view is detached. */
    public void onDestroy() {
    }
}
