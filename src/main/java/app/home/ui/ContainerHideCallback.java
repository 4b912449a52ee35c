/*
 * When the ad reports it was hidden, sets the container to GONE so it takes no layout space, and
 * clears the fragment's native ad handle so it no longer points at the hidden ad.
 */
package app.home.ui;

import android.view.View;
import android.view.ViewGroup;

import ads.AdManager;

public final class ContainerHideCallback implements AdManager.AdShowListener {
    public final AdvancedToolsFragment owner;
    public final ViewGroup container;

    public ContainerHideCallback(AdvancedToolsFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onHidden() {
        this.container.setVisibility(View.GONE);
        this.owner.nativeAdHandle = null;
    }
}
