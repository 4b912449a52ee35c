/*
 * Drives the photo-compress screen end to end with generated photos and reads its outcome from the
 * progress text. The photo helper writes seeded noise as a PNG, and compressing starts the
 * activity with the picked paths. The result helper then polls the main looper until a new
 * "compressed" summary appears. Each test inspects the copies written under the external files
 * dir's "compressed" folder and measures them with width, which decodes only the image header. The
 * last test calls the static compress step directly, without the activity.
 */
package fancy.lib.photocompress.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import fancy.lib.photocompress.ui.view.CompressQualitySeekBar;
import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Photo compress: the picked photos become smaller JPEG copies; the originals stay; a non-photo is
 * skipped, and a copy larger than its photo saves nothing. A quality picked on the seek bar compresses
 * again, and the first photo is compared with its copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCompressingActivityTest {

    /**
     * Every generated photo lives in this application's files dir, while the copies go to its
     * external files dir.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills every pixel with noise so the lossless PNG stays large and a JPEG copy of it comes out
     * smaller; the fixed seed 1 makes every call produce the same pixels, so sizes repeat from run
     * to run.
     */
    private File photo(String name, int width, int height) throws Exception {
        Bitmap noise = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // OR-ing in 0xFF000000 makes each pixel fully opaque, and nextInt(0xFFFFFF)
                // supplies the red, green and blue bits, from 0 up to 0xFFFFFE.
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File photo = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 does not shrink anything.
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth without
     * allocating pixels, so even a large copy is cheap to measure.
     */
    private static int width(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return bounds.outWidth;
    }

    /**
     * Passes the paths under the select screen's EXTRA_PATHS key; setup() runs create, start and
     * resume, which is what sets compression going.
     */
    private PhotoCompressingActivity compressing(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        Intent intent = new Intent(app, PhotoCompressingActivity.class).putStringArrayListExtra(PhotoCompressSelectActivity.EXTRA_PATHS, paths);
        return Robolectric.buildActivity(PhotoCompressingActivity.class, intent).setup().get();
    }

    /** Waits for a result other than the one shown before. */
    private static String result(PhotoCompressingActivity activity, String before) throws InterruptedException {
        TextView progress = activity.findViewById(R.id.tv_progress);
        // Stops as soon as the text contains "compressed" and differs from before, or after 250
        // tries of 20 ms, about 5 s. A null before never equals the text, so on a first run any
        // summary counts; idling the main looper lets results posted from other threads reach the
        // view.
        for (int i = 0; i < 250 && (progress.getText().toString().equals(before) || !progress.getText().toString().contains("compressed")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a timeout this still returns the current text, and callers pass it as the assertion
        // message.
        return progress.getText().toString();
    }

    @Test
    public void pickedPhotosAreCompressedIntoCopies() throws Exception {
        File photo = photo("photo.png", 300, 200);
        File notes = new File(app.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a photo".getBytes());
        }
        long original = photo.length();

        // The text file is picked along with the photo, yet the summary counts 1, so the non-photo
        // is skipped rather than failing the run.
        String result = result(compressing(photo, notes), null);

        assertTrue(result, result.startsWith("Photos compressed: 1,"));
        // The copy keeps the photo's base name but takes a .jpg extension.
        File copy = new File(new File(app.getExternalFilesDir(null), "compressed"), "photo.jpg");
        assertTrue(copy.length() > 0 && copy.length() < original);
        assertEquals(300, width(copy));
        // The original's length is unchanged, so compression never writes over the picked file.
        assertEquals(original, photo.length());
    }

    @Test
    public void photosWithTheSameNameGetCopiesOfTheirOwn() throws Exception {
        File photo = photo("photo.png", 300, 200);
        // Both files share the base name "photo", so both copies would be photo.jpg; the different
        // widths, 300 and 120, show which copy is which.
        File other = photo("photo.webp", 120, 80);
        result(compressing(photo, other), null);
        File dir = new File(app.getExternalFilesDir(null), "compressed");
        assertEquals(300, width(new File(dir, "photo.jpg")));
        // The second copy gets a "1_" prefix instead of replacing the first one.
        assertEquals(120, width(new File(dir, "1_photo.jpg")));
    }

    @Test
    public void aCopyLargerThanItsPhotoIsNotCountedAsSaved() throws Exception {
        // At 8×8 the JPEG copy ends up larger than the PNG, as the next assertion confirms, so the
        // summary must report 0 photos and 0 B saved.
        File tiny = photo("tiny.png", 8, 8);
        String result = result(compressing(tiny), null);
        assertTrue(new File(new File(app.getExternalFilesDir(null), "compressed"), "tiny.jpg").length() > tiny.length());
        assertTrue(result, result.startsWith("Photos compressed: 0, space saved: 0 B"));
    }

    @Test
    public void aQualityPickedOnTheSeekBarCompressesAgainAndTheCopyIsCompared() throws Exception {
        File photo = photo("photo.png", 300, 200);
        File copy = new File(new File(app.getExternalFilesDir(null), "compressed"), "photo.jpg");
        PhotoCompressingActivity activity = compressing(photo);
        String first = result(activity, null);
        long firstSize = copy.length();

        CompressQualitySeekBar bar = activity.findViewById(R.id.sb_quality);
        // setProgress followed by onStopTrackingTouch imitates a user releasing the thumb at 10,
        // and that release triggers a new compression.
        bar.setProgress(10);
        bar.onStopTrackingTouch(bar);
        // Passing the first summary as before makes result wait for a new one instead of returning
        // the old text at once.
        assertTrue(result(activity, first).startsWith("Photos compressed: 1,"));
        assertTrue(copy.length() < firstSize);

        // once the view has a size, it loads the photo on the left and its copy on the right
        activity.compareView.imageView.surfaceChanged(activity.compareView.imageView.getHolder(), 0, 300, 200);
        // The compare view loads its two sources asynchronously, so this polls up to 100 × 20 ms
        // until the after side is set.
        for (int i = 0; i < 100 && activity.compareView.imageView.afterSource == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(photo.getPath(), activity.compareView.imageView.beforeSource.imagePath);
        assertEquals(copy.getPath(), activity.compareView.imageView.afterSource.imagePath);
    }

    @Test
    public void aCopyIsAtMost2048PixelsASide() throws Exception {
        File out = new File(app.getFilesDir(), "wide.jpg");
        // A 4000×8 image with a 2048-pixel limit and quality 70 must report success.
        assertTrue(PhotoCompressingActivity.compress(photo("wide.png", 4000, 8), out, 2048, 70));
        // The asserted 2000 is 4000 halved: it falls below the 2048 limit rather than being scaled
        // to exactly the limit.
        assertEquals(2000, width(out));
    }
}
