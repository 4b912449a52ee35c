package com.welvelix.common.ui.activity;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

/**
 * The framework's web page screen. Only its back button's listener (FinishActivityClickListener case 1)
 * names it, and nothing in this tree starts it, so it holds no members of its own.
 */
public class WebViewActivity extends PresentableBaseActivity {
}
