/*
 * Runs the home screen: a two-page pager of large feature buttons with a dot indicator, a features
 * grid, a side message, a particle background and a title bar. onCreateView binds the views and
 * builds the pager and indicator, onViewCreated sets up the title bar and listeners, and onStart
 * restarts animations, picks the background color for the current page and decides from stored
 * timestamps which grid tiles show a reminder. onStop stops what onStart started. The presenter
 * pushes battery and network values through the HomeView methods, which update tiles looked up by
 * key.
 */
package app.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.taskresult.view.TaskResultView;
import fancy.lib.main.ui.view.SideMessageView;
import fancy.security.ui.presenter.HomePresenter;
import fancy.security.ui.view.ArcFrameLayout;
import fancy.security.ui.view.FeaturesGridView;
import fancy.security.ui.view.FullSizeScrollView;
import fancy.security.ui.view.IndicatorView;
import fancy.security.ui.view.particlesdrawable.ParticlesView;

import fancysecurity.clean.battery.phonemaster.R;

import app.monitor.ProUserChecker;
import app.taskresult.BaseTaskResultCardView;

import utils.BitmapUtils;
import utils.SizeFormatter;
import utils.DensityUtils;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import logging.ExceptionReporter;
import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import contract.HomeView;
import indexevent.IndexColorChangedEvent;
import mvp.PresenterBinding;
import sidemessage.SideMessageTypeHelper;
import themecolor.ThemeColorManager;
import traffic.NetworkSpeed;

@PresenterBinding(HomePresenter.class)
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView {

    /**
     * Shared logger; HomePagerAdapter also logs page creation through it.
     */
    public static final Logger LOG = Logger.create(HomeFragment.class);
    public FullSizeScrollView scrollView;
    public ArcFrameLayout arcLayout;
    public ParticlesView particlesView;
    public RelativeLayout mainLayout;
    public IndicatorView indicatorView;
    public SideMessageView sideMessageView;
    public TaskResultView taskResultView;
    public FeaturesGridView featuresGrid;
    public ObjectAnimator slideUpAnimator;
    public TitleBar titleBar;
    public ViewPager2 contentPager;
    /**
     * Color last applied to mainLayout. onViewCreated sets a default and onStart, which runs after
     * it, replaces it according to the current page.
     */
    public int backgroundColor;
    /**
     * Every delayed task in this fragment is posted through this main-looper handler, so onDestroy
     * can drop all pending ones in one call.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void setBatteryInfoVisible(boolean visible) {
        // Tiles are found by feature key. When the grid has no battery tile the call does nothing;
        // otherwise the tile's tag holds its FeatureViewHolder.
        View view = (View) featuresGrid.featureViewMap.get("battery_info");
        if (view == null) {
            return;
        }
        FeaturesGridView.FeatureViewHolder tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
        tagObj.stateIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // onDetach undoes it.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry, container, false);
        Context context = this.getContext();
        // Without a context the bare layout is returned and none of the view fields below are
        // bound.
        if (context == null) return view;
        this.scrollView = view.findViewById(R.id.v_scroll);
        this.arcLayout = view.findViewById(R.id.v_arc);
        this.taskResultView = view.findViewById(R.id.task_result);
        this.titleBar = view.findViewById(R.id.title_bar);
        this.featuresGrid = view.findViewById(R.id.fgv_features);
        this.particlesView = view.findViewById(R.id.v_particles);
        this.particlesView.setParticleColor(Color.WHITE);
        this.particlesView.setParticleRadiusRange(DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f));
        this.particlesView.setLineThickness(DensityUtils.dpToPx(0.8f));
        ParticlesView particlesView = this.particlesView;
        // Density scales with screen height and is then divided by 1.5 with the result truncated
        // to int: a 2000 px screen gives 120 then 80, and a 2400 px screen gives 144 then 96.
        final int screenHeight = getContext() == null ? 2000 : BitmapUtils.getScreenSize(getContext()).y;
        int density = 120 * screenHeight / 2000;
        density /= 1.5;
        String msg = "dots density: " + density;
        LOG.info(msg);
        particlesView.setDensity(density);
        mainLayout = view.findViewById(R.id.main);
        contentPager = view.findViewById(R.id.vp_content);
        // A limit of 2 keeps both pages of the two-page adapter alive.
        contentPager.setOffscreenPageLimit(2);
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getLifecycle());
        contentPager.setAdapter(homePagerAdapter);
        // Moves the indicator and changes the theme's current color whenever a page is selected.
        contentPager.registerOnPageChangeCallback(new HomePageChangeListener(this, context));
        IndicatorView indicatorLinearLayout = view.findViewById(R.id.button_indicator);
        indicatorView = indicatorLinearLayout;
        LayoutInflater inflater2 = LayoutInflater.from(indicatorLinearLayout.getContext());
        int dimenSize = 6;
        int size = DensityUtils.dpToPx(dimenSize);
        int dimenMargin = 3;
        int margin = DensityUtils.dpToPx(dimenMargin);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        // n matches the adapter's fixed count of two pages. Each dot is 6dp square; the first gets
        // a 3dp right margin and the second a 3dp left margin.
        int i = 0, n = 2;
        while (i < n) {
            if (i == 0) {
                lp.rightMargin = margin;
            } else {
                lp.leftMargin = margin;
            }
            // Inflated without a parent; its layout params come from addView below.
            View indicator = inflater2.inflate(R.layout.view_indicator, null, false);
            indicatorLinearLayout.addView(indicator, lp);
            i++;
        }
        sideMessageView = view.findViewById(R.id.side_message_view);
        sideMessageView.setCallback(new HomeSideMessageCallback(this));
        View sideIndicator = view.findViewById(R.id.iv_slide_up_indicator);
        sideIndicator.setOnClickListener(new com.moloco.sdk.internal.publisher.nativead.ui.ClickActionListener(this, 1));
        // Moves the slide-up arrow from +5dp to -5dp and back, one second each way, with no end.
        // onStop cancels it and onStart starts it again.
        this.slideUpAnimator = ObjectAnimator.ofFloat(sideIndicator, View.TRANSLATION_Y, DensityUtils.dpToPx(5f), -DensityUtils.dpToPx(5f));
        this.slideUpAnimator.setDuration(1000);
        this.slideUpAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        this.slideUpAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        this.slideUpAnimator.start();
        return view;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending task, so delayed tasks and color fades never run on a
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexColorChangedEvent(IndexColorChangedEvent event) {
        // The color is read from the theme manager at the moment the event arrives. The fade is
        // posted to the handler, so a fade that is still pending is cancelled by onDestroy.
        int targetColor = ThemeColorManager.getInstance(getContext()).currentColor;
        handler.post(new ColorFadeRunnable(this, targetColor));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts what onStop cancelled.
        particlesView.start();
        slideUpAnimator.start();
        this.taskResultView.refresh(100, null);
        handler.postDelayed(new androidx.core.app.a_2(this, 2), 1000);

        if (getActivity() != null) {
            LOG.info("refreshColor onStart");
            // Page 0 is red until the antivirus screen has ever been entered (flag missing or
            // false) and uses the antivirus theme color after that; any other page takes the
            // junk-clean color.
            if (this.contentPager.getCurrentItem() == 0) {
                boolean enteredAntivirus;
                SharedPreferences sp = getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                enteredAntivirus = sp != null && sp.getBoolean("has_entered_antivirus", false);
                if (!enteredAntivirus) {
                    if (getContext() != null) {
                        backgroundColor = ContextCompat.getColor(getContext(), R.color.main_red);
                        mainLayout.setBackgroundColor(backgroundColor);
                    }
                } else {
                    backgroundColor = ThemeColorManager.getInstance(getContext()).getAntivirusColor();
                    mainLayout.setBackgroundColor(backgroundColor);
                }
            } else {
                backgroundColor = ThemeColorManager.getInstance(getContext()).getJunkCleanColor(getContext());
                mainLayout.setBackgroundColor(backgroundColor);
            }
        }

        Context context = this.getContext();
        long now = System.currentTimeMillis();
        FeaturesGridView.FeatureViewHolder tagObj;
        View view;
        FeaturesGridView gridView = this.featuresGrid;
        // AppManager
        SharedPreferences sp = context.getSharedPreferences("app_manager", Context.MODE_PRIVATE);
        // A missing timestamp reads as 0, so elapsed is the whole epoch time and the reminder
        // shows. Example: last entry 25 hours ago gives 90,000,000 ms, which is over 86,400,000,
        // so the reminder shows; at 23 hours hideRemind is called.
        long lastTime = sp == null ? 0 : sp.getLong("last_enter_app_manager_time", 0);
        long elapsed = now - lastTime;
        if (elapsed > (24 * 60 * 60 * 1000L)) {
            // A reminder means the remind view is shown in place of the normal view. If the tile
            // is absent, nothing changes.
            view = (View) gridView.featureViewMap.get("app_manager");
            if (view != null) {
                tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
                tagObj.remindView.setVisibility(View.VISIBLE);
                tagObj.normalView.setVisibility(View.GONE);
            }
        } else {
            gridView.hideRemind("app_manager");
        }

        // Junk Clean
        gridView = this.featuresGrid;
        sp = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        lastTime = sp == null ? 0 : sp.getLong("last_clean_junk_time", 0);
        elapsed = now - lastTime;
        if (elapsed > (24 * 60 * 60 * 1000L)) {
            view = (View) gridView.featureViewMap.get("junk_clean");
            if (view != null) {
                tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
                tagObj.remindView.setVisibility(View.VISIBLE);
                tagObj.normalView.setVisibility(View.GONE);
            }
        } else {
            gridView.hideRemind("junk_clean");
        }

        // Secure Browser
        gridView = this.featuresGrid;
        sp = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // A missing flag counts as not entered. The same flag also gates the big-files reminder
        // below.
        boolean hasClicked = sp != null && sp.getBoolean("has_entered_secure_browser", false);
        if (!hasClicked) {
            view = (View) gridView.featureViewMap.get("secure_browser");
            if (view != null) {
                tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
                tagObj.remindView.setVisibility(View.VISIBLE);
                tagObj.normalView.setVisibility(View.GONE);
            }
        } else {
            gridView.hideRemind("secure_browser");
        }

        // Big files cleaner, only reminded once the secure browser has been entered
        gridView = this.featuresGrid;
        // Until the secure browser has been entered, the big-files reminder stays hidden. After
        // that it shows once more than three days (259,200,000 ms) have passed since the last
        // entry.
        if (!hasClicked) {
            gridView.hideRemind("big_files_cleaner");
        } else {
            sp = context.getSharedPreferences("big_files", Context.MODE_PRIVATE);
            lastTime = sp != null ? sp.getLong("last_entered_big_files_time", 0) : 0;
            elapsed = now - lastTime;
            if (elapsed > (3 * 24 * 60 * 60 * 1000L)) {
                view = (View) gridView.featureViewMap.get("big_files_cleaner");
                if (view != null) {
                    tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
                    tagObj.remindView.setVisibility(View.VISIBLE);
                    tagObj.normalView.setVisibility(View.GONE);
                }
            } else {
                gridView.hideRemind("big_files_cleaner");
            }
        }
        // Refreshes the side message on every start so it matches the current state.
        updateSideMessage();
    }

    @Override
    public void onStop() {
        // Only cancelled when the side message has an animation helper.
        if (this.sideMessageView.animationHelper != null) {
            sideMessageView.animationHelper.cancel();
        }
        slideUpAnimator.cancel();
        particlesView.stop();

        // Each result card is stopped too, if the view and its card list exist.
        if (taskResultView != null) {
            ArrayList<BaseTaskResultCardView> cardViews = taskResultView.cardViews;
            if (cardViews != null) {
                for (BaseTaskResultCardView cardView : cardViews) {
                    cardView.stop();
                }
            }
        }
        super.onStop();
    }

    @SuppressWarnings({"NullableProblems"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The widget button is always added; the premium button is only added for users who are
        // not pro.
        ArrayList<TitleBar.ButtonItem> list = new ArrayList<>();
        list.add(new TitleBar.ButtonItem(
                new TitleBar.Icon(R.drawable.ic_vector_widget),
                new TitleBar.Label(getString(R.string.title_widget)), new DelegatingCallback(this)));

        if (!ProUserChecker.isProUser(getContext())) {
            list.add(new TitleBar.ButtonItem(
                    new TitleBar.Icon(R.drawable.ic_vector_premium),
                    new TitleBar.Label(getString(R.string.upgrade_to_premium)), new com.applovin.impl.sdk.ad.o_2(this, 2)));
        }

        View middleView = LayoutInflater.from(getContext()).inflate(R.layout.v_titlebar_middle, null);

        // The configure object edits the title bar it was obtained from
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        // Buttons, middle view and menu button are written straight onto the title bar, while
        // background and title mode go through the configure object; apply() comes after all of
        // them.
        titleBar.buttonItems = list;
        titleBar.middleView = middleView;
        titleBarConfigure.setBackgroundColorRes(R.color.transparent);
        TitleBar.NavigationButton menuButton  = new TitleBar.NavigationButton(
                new TitleBar.Icon(R.drawable.ic_vector_menu),
                new DrawerMenuClickListener(this, 0));
        titleBar.leftButton = menuButton;
        titleBarConfigure.setTitleMode(2);
        titleBarConfigure.apply();

        if (getContext() != null && getActivity() != null) {
            // This is only a default. onStart sets the color again for the current page.
            backgroundColor = ContextCompat.getColor(getContext(), R.color.main_blue);
        }

        this.scrollView.setOnScrollChangeListener(new HomeScrollChangeListener(this, 0));
        this.featuresGrid.setFeaturesGridViewListener(new HomeFeaturesGridListener(this));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.sideMessageView.getLayoutParams();
        // The layout's own top margin is read before any insets arrive and passed to the listener
        // along with the params.
        int originMargin = lp.topMargin;
        ViewCompat.setOnApplyWindowInsetsListener(sideMessageView, new TopInsetListener(this, lp, originMargin));

        // On the first launch the pager shows its second page and swipes back. startAutoScroll(true)
        // goes to the next page in a right-to-left layout and to the previous one otherwise.
        SharedPreferences mainPrefs = view.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        // Runs only on a fresh creation, not a restore, and only when launch_times is exactly 1; a
        // second launch (2) skips it.
        if (savedInstanceState == null && mainPrefs.getInt("launch_times", 0) == 1) {
            Runnable rightToLeft = new app.ui.handlers.CancelCompressionRunnable(this, 3);
            Runnable leftToRight = new app.ui.handlers.CompressingUpdateRunnable(this, 2);
            boolean rtl = BitmapUtils.isRtl(view.getContext());
            // The two tasks fire 1000 ms and 2500 ms after view creation, and their order is
            // swapped by layout direction. Both are dropped if onDestroy clears the handler first.
            handler.postDelayed(rtl ? rightToLeft : leftToRight, 1000);
            handler.postDelayed(rtl ? leftToRight : rightToLeft, 2500);
        }
    }

    @Override
    public void updateNetworkTraffic(NetworkSpeed traffic) {
        View view = (View) featuresGrid.featureViewMap.get("network_traffic");
        if (view == null) {
            return;
        }
        FeaturesGridView.FeatureViewHolder tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
        // Shows the larger of the upload and download speeds per second; a tie shows download. For
        // upload the state icon is flipped vertically (scaleY -1) and the upward background is
        // used.
        long s = traffic.uploadSpeed, r = traffic.downloadSpeed;
        if (s > r) {
            tagObj.valueTextView.setText(SizeFormatter.formatSize(0, s) + "/s");
            tagObj.stateIconView.setScaleY(-1f);
            tagObj.iconBackgroundView.setBackground(ContextCompat.getDrawable(featuresGrid.getContext(), R.drawable.bg_home_network_traffic_netspeed_up));
        } else {
            tagObj.valueTextView.setText(SizeFormatter.formatSize(0, r) + "/s");
            tagObj.stateIconView.setScaleY(1f);
            tagObj.iconBackgroundView.setBackground(ContextCompat.getDrawable(featuresGrid.getContext(), R.drawable.bg_home_network_traffic_netspeed_down));
        }
    }

    @Override
    public void updateBatteryLevel(float level) {
        View view = (View) featuresGrid.featureViewMap.get("battery_info");
        if (view == null) {
            return;
        }
        FeaturesGridView.FeatureViewHolder tagObj = (FeaturesGridView.FeatureViewHolder) view.getTag();
        // The level is truncated for display: 99.7 shows 99%.
        tagObj.valueTextView.setText(String.format("%d%%", (int)level));
        // Thresholds compare the untruncated level: 25 is red, 25.5 is orange although it reads
        // 25%, 75 is orange, and 75.1 is green.
        int batteryColor = level <= 25 ?
                ContextCompat.getColor(featuresGrid.getContext(), R.color.main_red) : level <= 75 ?
                ContextCompat.getColor(featuresGrid.getContext(), R.color.main_orange) :
                ContextCompat.getColor(featuresGrid.getContext(), R.color.main_green);
        tagObj.iconBackgroundView.getBackground().setTint(batteryColor);
    }

    public final void updateSideMessage() {
        // The view is collapsed once the page has scrolled at least 100dp and expanded otherwise,
        // so a restart keeps it consistent with the scroll position.
        int type = SideMessageTypeHelper.getMessageType(getContext());
        LOG.info("messageType = " + type);
        sideMessageView.setType(type);
        if (scrollView.getScrollY() >= DensityUtils.dpToPx(100f)) {
            sideMessageView.collapse();
        } else {
            sideMessageView.expand();
        }
    }

    /**
     * Drags the pager by half the screen width over 500 ms at constant speed with no touch; the
     * sign of each step depends on isRightToLeft.
     */
    public final void startAutoScroll(boolean isRightToLeft) {
        final Context context = this.getContext();
        if (context == null) return;
        // The animated value runs from 0 to half the screen width: on a 1080 px wide screen that
        // is 540 px in total.
        final ValueAnimator animator = ValueAnimator.ofInt(0, BitmapUtils.getScreenSize(context).x / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Ended on both end and cancel so the pager does not stay in fake-drag mode;
                    // failures are logged rather than thrown.
                    contentPager.endFakeDrag();
                } catch (Exception e) {
                    LOG.error(null, e);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                try {
                    contentPager.endFakeDrag();
                } catch (Exception e) {
                    LOG.error(null, e);
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // fakeDragBy takes relative offsets, so each frame drags by the change since the
            // previous value. Values 0, 120 and 300 give drags of 120 and 180.
            int lastValue = 0;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int currentValue = (int) animation.getAnimatedValue();
                    int diff = currentValue - lastValue;
                    if (!isRightToLeft) {
                        // When isRightToLeft is false, each step is negated so the drag goes the
                        // other way.
                        diff = -diff;
                    }
                    contentPager.fakeDragBy(diff);
                    lastValue = currentValue;
                } catch (Exception e) {
                    // A failed step is reported and the animation keeps running.
                    ExceptionReporter.getInstance().report(e);
                }
            }
        });

        // A fake drag lets the update listener move the pager.
        contentPager.beginFakeDrag();
        animator.start();
    }
}
