package views;

import java.util.List;

import mvpview.BaseView;

/**
 * A screen that lists the files its presenter loaded.
 */
public interface FileListView extends BaseView {
    void showFiles(List list);
}
