package com.welvelix.common.ui.activity;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

/**
 * The level of the activity hierarchy that screens with their own look (the licence screens, the ads
 * debug screen) extend directly; it adds nothing to PresentableBaseActivity.
 */
public abstract class ThemedBaseActivity<P> extends PresentableBaseActivity<P> {
}
