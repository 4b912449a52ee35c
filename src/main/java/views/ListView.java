/*
 * View contract that receives a result count and a list of labeled items, and supplies a Context.
 */
package views;

import android.content.Context;

import state.holder.LabeledItem;

import mvpview.BaseView;

import java.util.List;

public interface ListView extends BaseView {
    Context getContext();

    void showCount(int count);

    void showResults(List<LabeledItem> list);
}
