/*
 * Supplies the two home pager pages: position 0 creates the antivirus card and any other position
 * creates the junk-clean button page. Because the item count is fixed at 2, only positions 0 and 1
 * occur. Creation is logged through HomeFragment's logger.
 */
package app.home.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            HomeFragment.LOG.info("HomeAntivirusButtonFragment init");
            fragment = new AntivirusCardFragment();
        } else {
            HomeFragment.LOG.info("mHomeJunkCleanButtonFragment init");
            fragment = new JunkCleanButtonFragment();
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
