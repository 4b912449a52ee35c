/*
 * Groups pools of RectF, Rect and Matrix objects, each fed by a supplier that makes new instances;
 * borrowers set pooled objects before use and return them to the same pool.
 */
package beforeafter.render;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import util.ObjectPool;

public final class MatrixRectPool {
    public final ObjectPool<RectF> rectFPool;
    public final ObjectPool<Rect> rectPool;
    public final ObjectPool<Matrix> matrixPool;

    public MatrixRectPool() {
        rectFPool = new ObjectPool<RectF>(new RectFSupplier());
        rectPool = new ObjectPool<Rect>(new RectSupplier());
        matrixPool = new ObjectPool<Matrix>(new MatrixSupplier());
    }

    public final Rect acquireRect() {
        return rectPool.acquire();
    }

    public final RectF acquireRectF() {
        return rectFPool.acquire();
    }
}
