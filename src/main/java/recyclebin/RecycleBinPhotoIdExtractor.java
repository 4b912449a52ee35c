/*
 * Returns a recycle bin photo's id as a long; getSelectedPhotos uses it to order photos of equal
 * size.
 */
package recyclebin;

import fancy.lib.similarphoto.model.RecycleBinPhoto;

import java.util.function.ToLongFunction;

public final class RecycleBinPhotoIdExtractor implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((RecycleBinPhoto) obj).id;
    }
}
