package gy;

import android.content.Context;

import qs.PhotoRecycleBinDao;

/**
 * The photo recycle bin as its presenter holds it: the table of recycled photos.
 */
public final class PhotoRecycleBinController {
    public final PhotoRecycleBinDao dao;

    public PhotoRecycleBinController(Context context) {
        this.dao = new PhotoRecycleBinDao(context);
    }
}
