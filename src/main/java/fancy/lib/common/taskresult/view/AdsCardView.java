/*
 * A task-result card that hosts one native ad. The constructor inflates the card layout and shows
 * a placeholder to non-pro users. render() creates a native ad loader whose callbacks go to an
 * AdsCardLoadListener bound to this card, and showAd() swaps the placeholder for the ad container
 * and displays the ad there. reset() destroys the loader, and destroy() and refresh() forward to
 * reset() and render().
 */
package fancy.lib.common.taskresult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ads.AdLayoutHolder;
import ads.AdManager;

import app.monitor.ProUserChecker;
import app.taskresult.AdsCardLoadListener;
import app.taskresult.BaseTaskResultCardView;
import app.taskresult.ActionClickListener;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import richtext.LinkSpan;

public class AdsCardView extends BaseTaskResultCardView<LinkSpan> {
    public static final Logger LOG = Logger.forClass(AdsCardView.class);
    public final Context context;
    public AdManager.NativeAdLoader adLoader;
    public final ViewGroup adContainer;
    public final View removeAdsView;

    public final ViewGroup placeholderView;


    public AdsCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;

        View contentContainer = View.inflate(context, R.layout.view_task_result_ads_card_view, null);
        adContainer = contentContainer.findViewById(R.id.ll_ad_container);
        placeholderView = contentContainer.findViewById(R.id.rl_native_ad_placeholder_1);
        // Pro users never see the placeholder; for others it stays visible until showAd() hides
        // it.
        if (ProUserChecker.isProUser(getContext())) {
            placeholderView.setVisibility(GONE);
        } else {
            placeholderView.setVisibility(VISIBLE);
        }

        removeAdsView = contentContainer.findViewById(R.id.remove_ads_view);
        removeAdsView.setOnClickListener(new ActionClickListener(this, 0));
        // The remove-ads entry starts hidden; its clicks go to an ActionClickListener with index
        // 0.
        removeAdsView.setVisibility(GONE);

        addView(contentContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void reset() {
        // adLoader is null until render() runs, so calling reset() before render() does nothing.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    /** The name VideoCompressingActivity uses for reset(). */
    public final void destroy() {
        reset();
    }

    /** The name VideoCompressingActivity uses for render(). */
    public final void refresh() {
        render();
    }

    @Override
    public final void render() {
        adLoader = AdManager.getInstance().createNativeAdLoader(new AdsCardLoadListener(this));
    }

    public final void showAd(String adUnitWithTagId) {
        placeholderView.setVisibility(GONE);
        adContainer.setVisibility(VISIBLE);
        // adLoader is only assigned in render(), so this call needs render() to have run first. If
        // showing fails, the whole card is hidden rather than left as an empty container.
        adLoader.show(
                adContainer,
                new AdLayoutHolder(R.layout.view_ads_native_app_1),
                adUnitWithTagId,
                new AdManager.AdShowListener() {
                    @Override
                    public void onAdFailedToShow() {
                        LOG.error("==> onAdFailedToShow", null);
                        setVisibility(GONE);
                    }
                }
        );
    }
}
