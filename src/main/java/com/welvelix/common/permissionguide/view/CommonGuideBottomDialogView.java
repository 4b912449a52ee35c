package com.welvelix.common.permissionguide.view;

import logging.Logger;

/**
 * The bottom panel of the permission guides. Its button tasks (GuideDialogClickListener) log
 * under its tag.
 */
public final class CommonGuideBottomDialogView {
    public static final Logger logger = new Logger("CommonGuideBottomDialogView");

    private CommonGuideBottomDialogView() {
    }
}
