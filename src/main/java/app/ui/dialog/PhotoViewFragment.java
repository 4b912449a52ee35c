package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.impl.ka_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.common.ui.view.ImageCheckBox;

import fancysecurity.clean.battery.phonemaster.R;

import io.bidmachine.g1_2;
import io.bidmachine.k1_2;

import listeners.SelectClickListener;

import logging.Logger;

import utils.BitmapUtils;
import utils.DensityUtils;

public class PhotoViewFragment extends Fragment {
    public static final int defaultPosition = 0;
    /**
     * Supplies count, images, selection and favourite state. It stays null until onViewCreated
     * finds an owner; the fragment removes itself if none provides one.
     */
    public PhotoProvider provider;
    public ViewPager2 pager;
    public TitleBar titleBar;
    /**
     * Star button whose highlight onPageSelected sets from the provider's favourite flag.
     */
    public TitleBar.ButtonItem favoriteItem;
    public int originalStatusBarColor;
    /**
     * The navigation bar colour and light-icons flag are captured before the viewer recolours the
     * bar. They are restored in onDestroyView and carried across re-creation in the saved state.
     */
    public int originalNavBarColor;
    public boolean originalLightNavBar;
    public View bottomBar;
    public ImageCheckBox selectCheckBox;
    public TextView selectCountView;
    /**
     * Hidden by tapping it, or by pressing back while it is visible.
     */
    public View detailPanel;
    public View backgroundView;

    static {
        new Logger(PhotoViewFragment.class.getSimpleName());
    }

    public static void show(AppBaseActivity activity, int startIndex, Runnable callback) {

        PhotoViewFragment photoViewFragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putInt("photo_view://current_photo_index", startIndex);
        photoViewFragment.setArguments(args);


        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, 0, 0, 0);
        transaction.add(android.R.id.content, photoViewFragment, "PhotoViewFragment");
        transaction.commit();

        // Bound to the activity's lifecycle; it receives the empty bundle that onDestroyView sets.
        activity.getSupportFragmentManager().setFragmentResultListener("photoView://request", activity, new app.loader.ForwardingCallback(callback));
    }


    @Override
    public final void onAttach(Context arg1) {
        super.onAttach(arg1);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // Enabled from the start and registered with this fragment as lifecycle owner, so it only
        // intercepts back while the fragment is at least started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Back first closes an open detail panel; only with the panel hidden does it
                // remove the viewer.
                if (detailPanel != null && detailPanel.getVisibility() == View.VISIBLE) {
                    detailPanel.setVisibility(View.GONE);
                } else {
                    FragmentManager fm = getParentFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(PhotoViewFragment.this);
                    transaction.commit();
                }
            }
        };
        dispatcher.addCallback(this, callback);
    }


    @Override
    public final View onCreateView(LayoutInflater arg1, ViewGroup arg2, Bundle arg3) {
        return arg1.inflate(R.layout.fragment_photo_view, arg2, false);
    }

    @Override
    public final void onDestroyView() {
        // pager is null when onViewCreated removed the fragment early for lack of photos.
        if (pager != null) {
            pager.unregisterOnPageChangeCallback(pageChangeListener);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            // 2: the navigation bars that hideChrome hid.
            controller.show(2);
            // Reverses the setSystemBarsHidden(true) call made by hideChrome.
            BitmapUtils.setSystemBarsHidden(activity, false);
            Window navWindow = activity.getWindow();
            // Restores the values captured in onViewCreated or read back in onViewStateRestored.
            int color = originalNavBarColor;
            boolean light = originalLightNavBar;
            WindowInsetsControllerCompat navController = new WindowInsetsControllerCompat(navWindow, navWindow.getDecorView());
            navController.setAppearanceLightNavigationBars(light);
            navWindow.setNavigationBarColor(color);
            // The divider colour setter exists only from API 28, so older systems keep their
            // divider as it is.
            if (Build.VERSION.SDK_INT >= 28) {
                navWindow.setNavigationBarDividerColor(color);
            }
        }

        // Set on every view teardown, including the early self-removal, and delivered to the
        // listener registered in show.
        getParentFragmentManager().setFragmentResult("photoView://request", new Bundle());
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle arg1) {
        super.onSaveInstanceState(arg1);
        // Keys match those read back in onViewStateRestored.
        arg1.putInt("original_status_bar_color", originalStatusBarColor);
        arg1.putInt("original_navigation_bar_color", originalNavBarColor);
        arg1.putBoolean("original_is_light_navigation_bar", originalLightNavBar);
    }

    @Override
    public final void onViewCreated(View arg1, Bundle savedInstanceState) {
        super.onViewCreated(arg1, savedInstanceState);


        // A parent fragment that implements PhotoProviderOwner takes precedence over the activity.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof PhotoProviderOwner) {
            provider = ((PhotoProviderOwner) parentFragment).getPhotoProvider();
        } else {
            Activity activity = getActivity();
            if (activity instanceof PhotoProviderOwner) {
                provider = ((PhotoProviderOwner) activity).getPhotoProvider();
            }
        }

        Activity activity = getActivity();
        // Captured only on a fresh start; after re-creation the originals come back from saved
        // state in onViewStateRestored instead.
        if (savedInstanceState == null && activity != null) {
            Window window = activity.getWindow();
            originalStatusBarColor = window.getStatusBarColor();
            originalNavBarColor = window.getNavigationBarColor();
            if (Build.VERSION.SDK_INT >= 26) {
                // 0x10: light navigation bar flag
                originalLightNavBar = (window.getDecorView().getSystemUiVisibility() & 0x10) != 0;
            }
            // The navigation bar takes the title bar's background colour with dark icons.
            int barColor = ContextCompat.getColor(activity, R.color.photo_view_title_bar_bg);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setAppearanceLightNavigationBars(true);
            window.setNavigationBarColor(barColor);
            if (Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(barColor);
            }
        }

        // With no provider or no photos, the viewer removes itself and skips all view setup;
        // onDestroyView still restores the bars and sets the result.
        if (provider == null || provider.getCount() <= 0) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
            return;
        }

        TitleBar.ButtonItem item = new TitleBar.ButtonItem();
        item.icon = new TitleBar.IconSpec(R.drawable.ic_vector_star);
        // onPageSelected only changes its highlight.
        item.disabled = true;
        favoriteItem = item;

        titleBar = (TitleBar) arg1.findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.buttonItems.add(favoriteItem);

        TitleBar.ButtonItem info = new TitleBar.ButtonItem();
        info.icon = new TitleBar.IconSpec(R.drawable.ic_vector_info);
        info.label = new TitleBar.TextSpec(R.string.detail_info);
        info.listener = new g1_2(this);
        titleBar.buttonItems.add(info);

        titleBar.backgroundColor = ContextCompat.getColor(arg1.getContext(), R.color.photo_view_title_bar_bg);
        // The title bar's back button removes this fragment through ActionClickListener type 0.
        configure.setBackClickListener(new ActionClickListener(this, 0));
        configure.apply();
        backgroundView = arg1.findViewById(R.id.v_background);
        bottomBar = arg1.findViewById(R.id.v_bottom);
        detailPanel = arg1.findViewById(R.id.v_detail);

        pager = arg1.findViewById(R.id.vp_screenshot_pages);
        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // Leaves a 10 dp gap between neighbouring pages while swiping.
        MarginPageTransformer transformer = new MarginPageTransformer(DensityUtils.dpToPx(10.0f));
        pager.setPageTransformer(transformer);
        // Unregistered in onDestroyView so the callback does not outlive this view.
        pager.registerOnPageChangeCallback(pageChangeListener);

        selectCheckBox = arg1.findViewById(R.id.cb_select);
        View selectContainer = arg1.findViewById(R.id.v_select);
        selectContainer.setOnClickListener(new SelectClickListener(this, 2));
        selectCountView = arg1.findViewById(R.id.tv_select);

        // Tapping the open detail panel hides it through DismissClickListener type 0.
        detailPanel.setOnClickListener(new DismissClickListener(this, 0));

        // 0 is View.VISIBLE.
        bottomBar.setVisibility(0);

        // Shows the provider's current selection count in the bottom bar.
        selectCountView.setText(getString(R.string.title_selected_count, provider.getSelectedCount()));
        pager.post(new ka_2(this, 4));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        // Only on re-creation; on a fresh start the values captured in onViewCreated stand.
        if (savedInstanceState != null) {
            originalStatusBarColor = savedInstanceState.getInt("original_status_bar_color");
            originalNavBarColor = savedInstanceState.getInt("original_navigation_bar_color");
            originalLightNavBar = savedInstanceState.getBoolean("original_is_light_navigation_bar");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Registered only after provider, title bar, favourite item and check box are set in
     * onViewCreated, since it dereferences all of them.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            favoriteItem.highlighted = provider.isFavorite(position);
            // The counter is one-based and read from the pager's current item: the first of 12
            // photos shows 1/12.
            String title = pager.getCurrentItem() + 1 + "/" + provider.getCount();
            titleBar.getConfigure().setTitle(title);
            titleBar.refreshTitle();
            // Redraws the title and buttons so that the new text and the star's highlight appear.
            titleBar.refreshButtons();
            boolean selected = provider.isSelected(position);
            selectCheckBox.setChecked(selected);
        }
    };

    /**
     * Page holder created by PhotoPagerAdapter; as an inner class it holds this fragment.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final PhotoView photoView;

        public PhotoViewHolder(View view) {
            super(view);

            photoView = view.findViewById(R.id.pv_photo);
            photoView.setOnClickListener(new io.bidmachine.media3.ui.e_2(this, 1));
            photoView.setOnScaleChangeListener(new k1_2(this));
        }
    }

    /**
     * Enters immersive viewing. It fades the background out over 200 ms, hides the title and
     * bottom bars, and hides the navigation bars so that a swipe shows them only transiently.
     * onDestroyView shows them again.
     */
    public final void hideChrome() {
        backgroundView.animate().alpha(0.0f).setDuration(200).start();
        titleBar.setAlpha(0.0f);
        titleBar.setVisibility(View.GONE);
        bottomBar.setAlpha(0.0f);
        bottomBar.setVisibility(View.GONE);

        Activity activity = getActivity();
        if (activity != null) {
            BitmapUtils.setSystemBarsHidden(activity, true);
            Window window = activity.getWindow();
            int appearance = 2;
            View decorView = activity.getWindow().getDecorView();
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            controller.hide(appearance);
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * Implemented by the parent fragment or activity to hand the viewer its photos.
     */
    public interface PhotoProviderOwner {
        PhotoProvider getPhotoProvider();
    }

    /**
     * Source of photos addressed by pager position.
     */
    public interface PhotoProvider {

        /**
         * Without an override no photo is favourite, so the star is never highlighted.
         */
        default boolean isFavorite(int index) {
            return false;
        }

        void setSelected(int index, boolean selected);

        boolean isSelected(int index);

        int getCount();

        int getSelectedCount();

        PhotoInfo getItem(int index);

        void bindImage(PhotoView imageView, int index);

    }

    /**
     * Describes one photo, as returned by getItem.
     */
    public interface PhotoInfo {
        String getPath();

        long getSize();

        long getDateModified();

        int getWidth();

        int getHeight();

        String getDisplayName();
    }


}
