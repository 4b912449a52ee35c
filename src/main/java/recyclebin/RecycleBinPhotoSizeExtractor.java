/*
 * Returns a recycle bin photo's size as a long, the primary sort key in getSelectedPhotos.
 */
package recyclebin;

import fancy.lib.similarphoto.model.RecycleBinPhoto;

import java.util.function.ToLongFunction;

public final class RecycleBinPhotoSizeExtractor implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return ((RecycleBinPhoto) obj).size;
    }
}
