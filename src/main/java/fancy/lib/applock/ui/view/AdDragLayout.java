/*
 * Hosts two horizontally swipeable pages in a ViewPager whose adapter is built and attached in the
 * constructor. Each page is a full-size LinearLayout that centres a 300 dp wide FrameLayout. The
 * first page is narrower than the pager, so part of the next page shows beside it.
 */
package fancy.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;
import utils.DensityUtils;

public class AdDragLayout extends ViewPager {
    public static final int INITIAL_PAGE = 0;

    public AdDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化ViewPager
        OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // One pixel of side padding, a one-pixel page margin and clipToPadding off let a
        // neighbouring page draw into the padding instead of being clipped at the pager's edge.
        setPadding(1, 0, 1, 0);
        setPageMargin(1);
        setClipToPadding(false);

        setAdapter(new AdPagerAdapter());

        addOnPageChangeListener(onPageChangeListener);
    }

    public void setAdDragLayoutListener(AdDragLayoutListener adDragLayoutListener) {
    }

    public interface AdDragLayoutListener {

    }

    public final class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public float getPageWidth(int position) {
            // The width is a fraction of the pager's width minus its padding. On a 1000 px pager
            // the client width is 998 px, so page 0 is 828 px wide and roughly 170 px of page 1
            // shows beside it.
            if (position == INITIAL_PAGE) {
                return 0.83f;
            } else {
                return 1f;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The outer layout fills the container and centres its child, and it is added to the
            // container before it is returned.
            LinearLayout linearLayout = new LinearLayout(container.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER);
            container.addView(linearLayout);

            View rootView = new FrameLayout(container.getContext());
            rootView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(container.getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(rootView);

            if (position == 1) {
            }

            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
