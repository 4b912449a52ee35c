/*
 * Shows a task's result screen. newInstance packs the source, title, message, an optional ad
 * presenter string and a transition view's on-screen y into arguments, and onCreate reads them
 * back. onViewCreated builds the title bar from an attached TaskResultListener, loads the result
 * cards and places the transition check mark at that y. The transition views and the animating
 * flag are public, so CardAnimatorListener can swap the check mark for the result icon, and
 * onDestroyView resets every card.
 */
package app.ui.recommend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.applock.listener.MultiActionClickListener;

import com.applovin.impl.y8_2;
import com.ironsource.qk_2;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.taskresult.view.TaskResultView;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import richtext.KeyValuePair;
import richtext.Label;

import app.taskresult.BaseTaskResultCardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskResultFragment extends Fragment {
    public static final Logger LOG = Logger.create(
            TaskResultFragment.class);
    public TaskResultListener listener;
    public View transitionBg;
    public ImageView transitionOkView;
    public ImageView iconView;
    public TaskResultView resultView;
    public Handler handler;
    /**
     * Cleared on the first onStart, so the work that onStart posts runs once per fragment
     * instance.
     */
    public boolean firstStart = true;
    /**
     * True between the start and end of the transition animation, as set by CardAnimatorListener.
     */
    public boolean animating = false;
    public int source;
    /**
     * The screen y of the transition view, captured in newInstance.
     */
    public int resultViewY;
    public String title;
    public String message;
    public String adPresenterStr;

    /**
     * transitionView must already be laid out when this is called: only the y of
     * getLocationOnScreen is kept, so a view at (40, 620) stores 620. A null adPresenter leaves
     * its key out, and onCreate then reads null for it.
     */
    public static TaskResultFragment newInstance(int source, KeyValuePair label, Label adPresenter, ImageView transitionView) {
        TaskResultFragment fragment = new TaskResultFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString("title", label.key);
        bundle.putString("message", label.value);
        if (adPresenter != null) {
            bundle.putString("ad_presenter_str_native_top_card", adPresenter.value);
        }
        int[] location = new int[2];
        transitionView.getLocationOnScreen(location);
        bundle.putInt("result_view_y", location[1]);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements TaskResultListener; otherwise the
        // title bar gets no items and no back button.
        if (context instanceof TaskResultListener) {
            listener = (TaskResultListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so the runnables posted later touch the views on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to source 1 and y 0. With no arguments at all, the fields
            // keep their Java defaults: 0 for the numbers and null for the strings.
            source = bundle.getInt("source", 1);
            title = bundle.getString("title");
            message = bundle.getString("message");
            adPresenterStr = bundle.getString("ad_presenter_str_native_top_card");
            resultViewY = bundle.getInt("result_view_y", 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_result, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View rootView = getView();
        TitleBar titleBar = rootView.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(title);
        TaskResultListener listener = this.listener;
        // With no listener, the raw EMPTY_LIST is used, so the title bar shows no buttons.
        List titleModes = listener == null ? Collections.EMPTY_LIST : listener.getItems();
        configure.titleBar.buttonItems = titleModes;
        TaskResultListener listener2 = this.listener;
        // The back button shows only when a listener exists and returns true from
        // shouldShowTopCard, whose default is false.
        configure.showBackButton(listener2 != null && listener2.shouldShowTopCard());
        configure.setOnBackClickListener(new MultiActionClickListener(this, 1));
        configure.apply();

        Context context = getContext();
        iconView = rootView.findViewById(R.id.iv_result_icon);
        iconView.setImageResource(R.drawable.ic_vector_success);
        ((TextView) rootView.findViewById(R.id.tv_result_message)).setText(message);

        ((LinearLayout) rootView.findViewById(R.id.ll_cards)).addView(resultView = new TaskResultView(context, null));
        // The cards are loaded for this source together with the ad presenter string, which may be
        // null.
        resultView.loadCards(source, adPresenterStr);

        transitionBg = rootView.findViewById(R.id.v_transition_bg);
        transitionOkView = rootView.findViewById(R.id.iv_transition_ok);
        // The icon stays hidden until CardAnimatorListener shows it at the end of the transition.
        iconView.setVisibility(View.INVISIBLE);
        // Moves the check mark to the y that newInstance captured, so the transition starts there.
        transitionOkView.setY(resultViewY);

        // Starts the result transition after a short delay.
        handler.postDelayed(new qk_2(this, 1), 1000L);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs again after every stop, and this flag keeps the post to the first start
        // only.
        if (firstStart) {
            firstStart = false;
            // Runs only on the first start of this fragment.
            handler.post(new y8_2(this, 2));
        }
    }

    @Override
    public final void onDetach() {
        // Cleared so the fragment no longer refers to the host after it is detached.
        listener = null;
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {
        // Resets every card before the view goes away; each entry must be a BaseTaskResultCardView.
        if (resultView != null) {
            List list = resultView.cardViews;
            // If the view was never set up with cards, the list is null and no reset runs.
            if (list != null) {
                for (Object object : list) {
                    ((BaseTaskResultCardView) object).reset();
                }
            }
        }

        super.onDestroyView();
    }

    /**
     * A host that implements this supplies the title bar's button items and decides, through
     * shouldShowTopCard, whether the back button shows.
     */
    public interface TaskResultListener {

        ArrayList getItems();

        default boolean shouldShowTopCard() {
            return false;
        }
    }

    public interface TaskResultAction {
        void onAction();
    }

}
