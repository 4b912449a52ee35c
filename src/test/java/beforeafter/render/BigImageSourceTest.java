/*
 * Writes a two-colour PNG to a temporary folder and prepares BigImageSource instances from its
 * path for a 100 by 100 view. The prepare call takes the before or after side, a MatrixRectPool
 * and the view bounds, and sets the original width and the fit scale. Draw calls render into fresh
 * bitmaps, with a matrix, the view rectangle, a split fraction and a paint, and the tests read
 * single pixels. Pixels that end up transparent read as 0.
 */
package beforeafter.render;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The before/after view's image sources: fitting, the split line and the zoomed draw. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigImageSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * View bounds shared by prepare and draw. A 0.3 split therefore falls at view x 30.
     */
    private final RectF view = new RectF(0, 0, 100, 100);

    /** A 400x200 photo: red left half, blue right half. */
    private String photo() throws Exception {
        // Bitmap for the 400 by 200 photo, drawn in two halves below and saved as a lossless PNG
        // so the colours survive exactly.
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 200, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 200, paint);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private BigImageSource prepared(String path, boolean before) {
        BigImageSource source = new BigImageSource(path);
        // Each call gets a new MatrixRectPool, so nothing is shared between sources.
        source.prepare(before, new MatrixRectPool(), view);
        return source;
    }

    @Test
    public void fitsTheViewAndDrawsOnlyItsSideOfTheSplit() throws Exception {
        String path = photo();
        BigImageSource before = prepared(path, true);
        assertEquals(400, before.originalWidth);
        // Fitting 400 by 200 into 100 by 100 takes the smaller ratio, 100 / 400 = 0.25, so the
        // fitted image is 100 by 50.
        assertEquals(0.25f, before.initialScale, 1e-4f);

        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The before side draws only left of the split at x 30. View x 10 is image x 40, which is
        // red, and view x 40 is left transparent.
        before.draw(new Canvas(out), new Matrix(), view, 0.3f, true, new Paint());
        assertEquals(Color.RED, out.getPixel(10, 20));
        assertEquals(0, out.getPixel(40, 20));

        Bitmap after = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The after side draws only from x 30 on. View x 40 is image x 160, still red, and view x
        // 90 is image x 360, which is blue.
        prepared(path, false).draw(new Canvas(after), new Matrix(), view, 0.3f, true, new Paint());
        assertEquals(0, after.getPixel(10, 20));
        assertEquals(Color.RED, after.getPixel(40, 20));
        assertEquals(Color.BLUE, after.getPixel(90, 20));
    }

    @Test
    public void zoomedDrawShowsThePartUnderTheZoom() throws Exception {
        BigImageSource source = prepared(photo(), true);
        Matrix zoom = new Matrix();
        // Doubles the view mapping, so each image pixel covers two view pixels.
        zoom.setScale(2f, 2f);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Not touched: the visible part is decoded from the original.
        source.draw(new Canvas(out), zoom, view, 1f, false, new Paint());
        // View x 90 is image x 45 at 2x, original x 180: still the red half.
        assertEquals(Color.RED, out.getPixel(90, 20));
        // View x 10 at 2x is image x 5, which is original x 20 and lies in the red half.
        assertEquals(Color.RED, out.getPixel(10, 80));
    }
}
