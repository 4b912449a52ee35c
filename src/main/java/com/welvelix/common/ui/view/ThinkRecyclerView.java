/*
 * Shows an optional empty view whenever the adapter is missing or has no items, and can be made to
 * swallow every touch. An observer watches only the current adapter, and setAdapter moves it from
 * the old adapter to the new one. Every adapter change and every data event recomputes the empty
 * view's visibility.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can show an empty view while its adapter has no items, and can be made
 * non-interactive (touches neither scroll it nor reach its rows).
 */
public class ThinkRecyclerView extends RecyclerView {
    public View emptyView;
    public boolean interactive = true;

    /**
     * Full changes, inserts and removals are the events that can move the item count between zero
     * and non-zero, so only these recompute the empty view.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public ThinkRecyclerView(Context context) {
        super(context);
    }

    public ThinkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinkRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applies the visibility at once, because no data event may follow the call.
        updateEmptyView();
    }

    public void setIsInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops the replaced adapter from keeping this view as an observer
            // and firing updates for it.
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // With a null adapter the empty view becomes visible.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            Adapter adapter = getAdapter();
            // An adapter with 0 items gives VISIBLE, and one with 3 items gives GONE.
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When not interactive, every event is intercepted, so the whole gesture goes to
        // onTouchEvent and the rows never get it.
        return !interactive || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // That onTouchEvent then returns false without scrolling; when interactive it defers to
        // RecyclerView.
        return interactive && super.onTouchEvent(event);
    }
}
