/*
 * Browser start page whose layout holds a URL field, a grid of navigation shortcuts, a more button
 * and an ad area. Shortcut clicks, URL taps and the more button go to listeners built with this
 * view. A native ad loader is created when the view is attached and destroyed when it is detached,
 * so each attachment holds at most one loader. On a configuration change a deferred task is posted
 * on the root view. hasEnoughSpace reports whether enough height remains beside the navigation
 * block.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.applock.listener.ActivityClickListener2;
import app.applock.listener.DeferredTaskRunnable;

import app.listeners2.HomeClickListener;
import browser.listener.HomeAdLoadedListener;
import listeners.WebBrowserShortcutClickListener;

import widget.BaseBrowserView;

import utils.DensityUtils;

import logging.Logger;

import ads.AdManager;

import shortcuts.ShortcutAdapter;

public class WebBrowserHomeView extends BaseBrowserView {
    public static final Logger LOG = new Logger("WebBrowserHomeView");
    public final LinearLayout adContainer;
    public final View adArea;
    public HomeViewCallback callback;
    public long lastUpdateTime;
    public AdManager.NativeAdLoader nativeAdLoader;
    public final View navigationView;
    public final View rootView;
    public final ShortcutAdapter shortcutAdapter;

    public interface HomeViewCallback {
    }

    public WebBrowserHomeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.rootView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(fancysecurity.clean.battery.phonemaster.R.layout.view_browser_home, this);
        View urlContent = this.rootView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.rl_url_main);
        this.navigationView = this.rootView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ll_navigation);
        this.adArea = this.rootView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.v_ad_area);
        this.adContainer = (LinearLayout) this.rootView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ll_ad_container);
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.rv_navigation_shortcuts);
        // Nested scrolling is turned off so the grid does not run its own nested scroll inside the
        // page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        this.shortcutAdapter = new ShortcutAdapter();
        this.shortcutAdapter.shortcutClickListener = new WebBrowserShortcutClickListener(this);
        // The column count comes from an integer resource, so it can differ between
        // configurations.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(fancysecurity.clean.battery.phonemaster.R.integer.grid_span_count_web_browser_shortcuts)));
        recyclerView.setAdapter(this.shortcutAdapter);
        urlContent.setOnClickListener(new HomeClickListener(this, 1));
        this.rootView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_more).setOnClickListener(new ActivityClickListener2(this, 2));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The task is posted on the root view, so it runs on a later turn of the main loop rather
        // than inside the configuration callback.
        this.rootView.post(new DeferredTaskRunnable(this, 2));
    }

    public final boolean hasEnoughSpace() {
        // Space left is root height − 56 dp − navigation height, compared against 250 dp. At
        // density 1, a root of 800 with navigation 400 leaves 344, which is enough, while
        // navigation 550 leaves 194, which is not.
        return (double) (this.rootView.getHeight() - DensityUtils.dpToPx(56.0f) - this.navigationView.getHeight()) >= DensityUtils.dpToPx(250.0f);
    }

    /** Loads the N_SecureBrowserHome native ad while the home page is attached; the listener shows it. */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A loader is created only when none exists and the context is a FragmentActivity;
        // otherwise no ad is requested.
        if (nativeAdLoader == null && getContext() instanceof FragmentActivity) {
            nativeAdLoader = AdManager.getInstance().createNativeAdLoader(
                    new HomeAdLoadedListener(this, (FragmentActivity) getContext()));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching destroys the loader and clears the field, so the next attachment creates a
        // fresh one.
        AdManager.NativeAdLoader loader = this.nativeAdLoader;
        if (loader != null) {
            loader.destroy();
            this.nativeAdLoader = null;
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(HomeViewCallback callback2) {
        this.callback = callback2;
    }
}
