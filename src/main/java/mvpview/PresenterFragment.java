package mvpview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import presenter.PresenterProvider;

/**
 * A fragment driven by the presenter that its @PresenterBinding names: presenterDelegate creates it and
 * attaches this fragment in onCreate, starts and stops it with the fragment, and detaches it in onDestroy.
 */
public abstract class PresenterFragment<P> extends Fragment implements BaseView {
    public final PresenterProvider<P> presenterDelegate = new PresenterProvider<>(getClass());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterDelegate.onStart();
    }

    @Override
    public void onStop() {
        presenterDelegate.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenterDelegate.onDestroy();
        super.onDestroy();
    }
}
