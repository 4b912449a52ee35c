/*
 * Builds a tabbed screen from a TabDescriptor. The constructor reads the tab list once. init()
 * finds the ViewPager2 and TabLayout, gives the pager an adapter that creates each tab's fragment
 * by reflection, and links the two with a TabLayoutMediator. currentIndex is shared between the
 * page-change callback and setupTabs(), which repaints every tab after each selection. init()
 * needs the activity's content view already set, or the lookups return null.
 */
package nn;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import bo.TabIconView;

import tabs.TabController;

/**
 * The tabs of a tabbed activity: a ViewPager2 of the tab fragments under a TabLayout whose tabs
 * are TabIconViews. The activity describes them with a TabDescriptor.
 */
public final class TabActivityDelegate {

    /**
     * What a tabbed activity tells the delegate.
     */
    public interface TabDescriptor {
        Context getContext();

        int getLayoutRes();

        int getViewPagerId();

        int getTabLayoutId();

        boolean isTabEnabled();

        /** TabLayout.MODE_FIXED (1) or MODE_SCROLLABLE (0). */
        int getTabMode();

        boolean isSwipeable();

        /**
         * Passed to ViewPager2.setOffscreenPageLimit, which accepts a positive count or
         * OFFSCREEN_PAGE_LIMIT_DEFAULT (-1) and throws for other values.
         */
        int getOffscreenLimit();

        /**
         * Tints the selected tab's icon. getSelectedColor colours the selected title, and
         * getTabColor colours both the title and the icon of unselected tabs.
         */
        int getIconColor();

        int getTabColor();

        int getSelectedColor();

        /**
         * Read once, in the constructor; the list order is both the page order and the tab order.
         */
        List<TabInfo> getTabInfos();
    }

    public abstract static class TabDescriptorBase implements TabDescriptor {
    }

    /**
     * One tab: its name, its icons and the fragment it shows.
     */
    public static final class TabInfo {
        public final String name;
        /**
         * Supplies each tab's normal and selected icon resources.
         */
        public final TabController.TabInfo icons;
        /**
         * Needs an accessible no-argument constructor, because createFragment calls newInstance on
         * it.
         */
        public final Class<? extends Fragment> fragmentClass;

        public TabInfo(String name, TabController.TabInfo icons, Class<? extends Fragment> fragmentClass) {
            this.name = name;
            this.icons = icons;
            this.fragmentClass = fragmentClass;
        }
    }

    public final FragmentActivity activity;
    public final TabDescriptor tabDescriptor;
    public final List<TabInfo> tabInfos;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Index of the selected page, starting at 0; setupTabs paints this tab in the selected
     * colours.
     */
    public int currentIndex;

    public TabActivityDelegate(FragmentActivity activity, TabDescriptor tabDescriptor) {
        this.activity = activity;
        this.tabDescriptor = tabDescriptor;
        this.tabInfos = tabDescriptor.getTabInfos();
    }

    /** Finds the pager and the tab layout in the activity's content and links them. */
    public void init() {
        viewPager = activity.findViewById(tabDescriptor.getViewPagerId());
        tabLayout = activity.findViewById(tabDescriptor.getTabLayoutId());
        // When this is false, swipes are ignored, and pages change only through tab taps or code.
        viewPager.setUserInputEnabled(tabDescriptor.isSwipeable());
        viewPager.setOffscreenPageLimit(tabDescriptor.getOffscreenLimit());
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                try {
                    // If the class lacks an accessible no-argument constructor, the reflection
                    // error is rethrown unchecked, so createFragment keeps its signature.
                    return tabInfos.get(position).fragmentClass.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public int getItemCount() {
                return tabInfos.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Repainting on each selection keeps exactly one tab in the selected colours.
                setupTabs();
            }
        });
        tabLayout.setTabMode(tabDescriptor.getTabMode());
        tabLayout.setVisibility(tabDescriptor.isTabEnabled() ? android.view.View.VISIBLE : android.view.View.GONE);
        // Each tab gets an empty TabIconView; its title and icon come from setupTabs, not from the
        // mediator.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setCustomView(new TabIconView(activity))).attach();
        // Paints the tabs for index 0 now instead of waiting for a page change.
        setupTabs();
    }

    /** Shows each tab's name and icon in the selected or normal colour of the descriptor. */
    public void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs without a TabIconView are skipped, so only tabs made by the mediator are
            // changed.
            if (tab == null || !(tab.getCustomView() instanceof TabIconView)) {
                continue;
            }
            TabIconView view = (TabIconView) tab.getCustomView();
            // Tab i is matched to tabInfos entry i, because the mediator makes one tab per adapter
            // item in order.
            TabInfo info = tabInfos.get(i);
            boolean selected = i == currentIndex;
            view.setTitle(info.name);
            // With currentIndex 1, tab 1 gets its selected icon, the selected title colour and the
            // icon colour. Tabs 0 and 2 get their normal icons, with getTabColor on both title and
            // icon.
            view.setIcon(selected ? info.icons.getSelectedIconResId() : info.icons.getIconResId());
            view.setTitleColor(selected ? tabDescriptor.getSelectedColor() : tabDescriptor.getTabColor());
            view.setIconColorFilter(selected ? tabDescriptor.getIconColor() : tabDescriptor.getTabColor());
        }
    }

}
