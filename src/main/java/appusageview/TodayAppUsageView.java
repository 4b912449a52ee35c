package appusageview;

import appusage.AppUsageData;
import mvpview.BaseView;

/** The app diary screen as its presenter sees it. */
public interface TodayAppUsageView extends BaseView {
    void showAppUsage(AppUsageData data);
}
