/*
 * View contract that a presenter drives for a photo list screen: loading and cleaning states,
 * progress as a value out of max, entries, path, title, result count, paging and an empty state.
 */
package app.view;

import android.content.Context;

import java.util.List;

import entries.ListEntry;

import mvpview.BaseView;

public interface PhotoListView extends BaseView {

    void showLoading();

    void hideCleaning();

    void setProgress(int progress, int max);

    void showCleaning();

    void onFinish();

    void onStart();

    void showEntries(List<ListEntry> list);

    void showPath(String str);

    void showTitle(String str);

    void showResult(int count, String str);

    void showPage(int position, int count, boolean value);

    Context getContext();

    void showEmptyState();
}
