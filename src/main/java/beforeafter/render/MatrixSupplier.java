/*
 * Makes a new Matrix on each call, as the Matrix pool's supplier.
 */
package beforeafter.render;

import android.graphics.Matrix;

import java.util.function.Supplier;

public final class MatrixSupplier implements Supplier {
    @Override
    public final Object get() {
        return new Matrix();
    }
}
