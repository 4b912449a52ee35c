/*
 * A view contract for a video list: headers, whole-list submission, selection by item or with a
 * total, opening a task's detail, and a Context.
 */
package app.listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.CompressTaskState;
import videomodel.VideoItem;
import mvpview.BaseView;

public interface ItemsPresenterView  extends BaseView {
    void updateHeaders(ArrayList items);
    Context getContext();
    void select(VideoItem item);
    void openDetail(CompressTaskState item);
    void selectAt(VideoItem item, int total);
    void submitList(List<VideoItem> items);
}
