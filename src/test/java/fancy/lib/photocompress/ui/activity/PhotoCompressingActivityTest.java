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
import java.util.Arrays;
import java.util.Random;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Photo compress: the picked photos become smaller JPEG copies; the originals stay; a non-photo is skipped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCompressingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private File photo(String name, int width, int height) throws Exception {
        Bitmap noise = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                noise.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File photo = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private static int width(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return bounds.outWidth;
    }

    @Test
    public void pickedPhotosAreCompressedIntoCopies() throws Exception {
        File photo = photo("photo.png", 300, 200);
        File notes = new File(app.getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a photo".getBytes());
        }
        long original = photo.length();
        Intent intent = new Intent(app, PhotoCompressingActivity.class).putStringArrayListExtra(
                PhotoCompressSelectActivity.EXTRA_PATHS, new ArrayList<>(Arrays.asList(photo.getPath(), notes.getPath())));

        PhotoCompressingActivity activity = Robolectric.buildActivity(PhotoCompressingActivity.class, intent).setup().get();
        TextView progress = activity.findViewById(R.id.tv_progress);
        for (int i = 0; i < 250 && !progress.getText().toString().contains("compressed"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(progress.getText().toString(), progress.getText().toString().startsWith("1 photos compressed"));
        File copy = new File(new File(app.getExternalFilesDir(null), "compressed"), "photo.jpg");
        assertTrue(copy.length() > 0 && copy.length() < original);
        assertEquals(300, width(copy));
        assertEquals(original, photo.length());
    }

    @Test
    public void aCopyIsAtMost2048PixelsASide() throws Exception {
        File out = new File(app.getFilesDir(), "wide.jpg");
        assertTrue(PhotoCompressingActivity.compress(photo("wide.png", 4000, 8), out, 2048, 70));
        assertEquals(2000, width(out));
    }
}
