package rw;

import mvpview.BaseView;
import tw.PermissionLabelInfo;

/** The permission screen as its label presenter sees it. */
public interface PermissionManagerLabelView extends BaseView {
    void showLabelInfo(PermissionLabelInfo info);
}
