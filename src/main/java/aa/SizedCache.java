/*
 * Size-bounded cache whose entries are CachedResource objects, each weighed by its own size; when
 * an entry leaves, it tells the ResourceManager's listener.
 */
package aa;

import sa.SizeLimitedCache;

import y9.CachedResource;
import y9.ResourceManager;

public final class SizedCache extends SizeLimitedCache {

    public ResourceManager cache;

    @Override
    public final int sizeOf(Object item) {
        CachedResource data = (CachedResource) item;
        // A null value is weighed as 1 rather than 0.
        if (data == null) {
            return 1;
        }
        return data.getSize();
    }

    @Override
    public final void entryRemoved(Object key, Object value) {
        CachedResource oldValue = (CachedResource) value;
        if (this.cache != null && oldValue != null) {
            this.cache.resourceListener.onResourceRemoved(oldValue, true);
        }
    }

    public SizedCache(long maxSize) {
        super(maxSize);
    }
}
