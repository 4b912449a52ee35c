/*
 * Keeps the home screen in step with the pager. On each page selection it moves the indicator dot
 * and sets the theme manager's current color and page: antivirus for page 0, junk clean for any
 * other page. currentColor is assigned before setCurrentPage, and HomeFragment reads currentColor
 * when it handles an IndexColorChangedEvent.
 */
package app.home.ui;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import indexevent.IndexColorChangedEvent;
import themecolor.ThemeColorManager;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final Context context;
    public final HomeFragment homeFragment;

    public HomePageChangeListener(HomeFragment homeFragment, Context context) {
        this.homeFragment = homeFragment;
        this.context = context;
    }

    @Override
    public void onPageSelected(int position) {
        homeFragment.indicatorView.setCurrentItem(position);
        Context context = this.context;
        if (position == 0) {
            ThemeColorManager themeDefInstance = ThemeColorManager.getInstance(context);
            themeDefInstance.currentColor = themeDefInstance.getAntivirusColor();
            themeDefInstance.setCurrentPage(IndexColorChangedEvent.Page.Antivirus);
        } else {
            ThemeColorManager themeDefInstance = ThemeColorManager.getInstance(context);
            themeDefInstance.currentColor = themeDefInstance.getJunkCleanColor(themeDefInstance.context);
            themeDefInstance.setCurrentPage(IndexColorChangedEvent.Page.JunkClean);
        }
    }
}
