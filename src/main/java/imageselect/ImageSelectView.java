package imageselect;

import java.util.ArrayList;

import app.image.ImageList;
import mvpview.BaseView;

/**
 * The photo compress picker as its presenter sees it: it shows the photos of one album, or the
 * recent ones, grouped by month.
 */
public interface ImageSelectView extends BaseView {
    void showImages(ArrayList<ImageList> groups);
}
