/*
 * Makes a new RectF on each call, as the RectF pool's supplier.
 */
package beforeafter.render;

import android.graphics.RectF;

import java.util.function.Supplier;

public final class RectFSupplier implements Supplier {
    @Override
    public final Object get() {
        return new RectF();
    }
}
