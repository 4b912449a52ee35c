package com.welvelix.common.ui.mvp.view;

import android.content.Context;
import android.os.Bundle;

import com.welvelix.common.activity.ThinkActivity;

import mvpview.BaseView;

import presenter.PresenterProvider;

/**
 * An activity driven by the presenter that its @PresenterBinding names (P is the presenter's contract).
 * presenterDelegate creates it in onCreate, attaches this activity as its view, starts and stops it with
 * the activity, and detaches it in onDestroy.
 */
public abstract class PresentableBaseActivity<P> extends ThinkActivity implements BaseView {
    public final PresenterProvider<P> presenterDelegate = new PresenterProvider<>(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterDelegate.onStart();
    }

    @Override
    protected void onStop() {
        presenterDelegate.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenterDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
