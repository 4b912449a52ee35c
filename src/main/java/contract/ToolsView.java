package contract;

import mvpview.BaseView;

/**
 * The advanced tools page as its presenter drives it.
 */
public interface ToolsView extends BaseView {
    void setGameAssistantRedDot(boolean showed);

    void refreshRedDots();

    void loadNativeAd();
}
