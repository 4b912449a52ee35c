package presenter;

import mvp.PresenterBinding;

import mvpview.BaseView;

/**
 * The presenter delegate of a screen. It creates the presenter that the screen's {@link PresenterBinding}
 * names and passes the screen's lifecycle on to it: attach on create, start, stop, and detach and destroy
 * on destroy. A screen without the annotation has no presenter.
 */
public final class PresenterProvider<P> {
    private final Class<?> presenterClass;
    private P presenter;

    public PresenterProvider(Class<?> hostClass) {
        PresenterBinding binding = hostClass.getAnnotation(PresenterBinding.class);
        presenterClass = binding == null ? null : binding.value();
    }

    public P getPresenter() {
        return presenter;
    }

    /** Creates the presenter, if the screen names one, and attaches the screen to it. */
    @SuppressWarnings("unchecked")
    public void onCreate(BaseView view) {
        if (presenterClass == null || presenter != null) {
            return;
        }
        try {
            presenter = (P) presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + presenterClass.getName(), e);
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<BaseView>) presenter).takeView(view);
        }
    }

    public void onStart() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onStart();
        }
    }

    public void onStop() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onStop();
        }
    }

    /** Detaches the screen from the presenter and lets the presenter release its work. */
    public void onDestroy() {
        if (presenter instanceof BasePresenter) {
            BasePresenter<?> basePresenter = (BasePresenter<?>) presenter;
            basePresenter.dropView();
            basePresenter.onDestroy();
        }
    }
}
