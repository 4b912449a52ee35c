/*
 * A view contract that shows a list of video items, refreshes itself and supplies a Context.
 */
package app.listeners;

import android.content.Context;

import java.util.List;

import videomodel.VideoItem;
import mvpview.BaseView;

public interface ItemsView extends BaseView {
    void showItems(List<VideoItem> items);
    void refresh();
    Context getContext();
}
