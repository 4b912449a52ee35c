/*
 * Makes a new Rect on each call for the Rect pool.
 */
package beforeafter.render;

import android.graphics.Rect;

import java.util.function.Supplier;

public final class RectSupplier implements Supplier {
    @Override
    public final Object get() {
        return new Rect();
    }
}
