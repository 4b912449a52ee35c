/*
 * Declares the same three methods as ItemsView: show video items, refresh, and supply a Context.
 */
package app.listeners;

import android.content.Context;

import java.util.List;

import videomodel.VideoItem;
import mvpview.BaseView;

public interface ItemsView2 extends BaseView {
    void showItems(List<VideoItem> items);

    void refresh();

    Context getContext();
}
