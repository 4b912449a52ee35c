package fancy.lib.photocompress.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.handlers.MultiClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.photocompress.ui.view.CompressQualitySeekBar;
import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterCompareView;
import fancysecurity.clean.battery.phonemaster.R;
import io.bidmachine.AppBackupLaunchAdapter;
import logging.Logger;
import presenter.BasePresenter2;

/**
 * Compresses the picked photos to JPEG (quality 70 at first, at most 2048 px a side) into the app's
 * "compressed" pictures folder, then shows how much was saved and the first photo beside its copy.
 * A copy no smaller than its original saves nothing and is not counted. The originals stay. A quality
 * picked on the seek bar compresses them again.
 */
public class PhotoCompressingActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_INDEX = 0;
    private static final Logger LOG = new Logger("PhotoCompressingActivity");
    private static final int MAX_SIDE = 2048;

    public int quality = 70;
    public BeforeAfterCompareView compareView;
    private TextView progressView;
    private boolean done;
    private ArrayList<String> paths;
    /** One pass at a time, in the order the qualities were picked. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compressing);
        progressView = findViewById(R.id.tv_progress);
        findViewById(R.id.iv_close).setOnClickListener(new MultiClickListener(this, 2));
        compareView = findViewById(R.id.v_compare);
        ((CompressQualitySeekBar) findViewById(R.id.sb_quality)).qualityChangeListener = new AppBackupLaunchAdapter(this);
        paths = getIntent().getStringArrayListExtra(PhotoCompressSelectActivity.EXTRA_PATHS);
        compressPhotos();
    }

    /** Compresses the picked photos at the current quality, off the main thread. */
    public void compressPhotos() {
        done = false;
        final int quality = this.quality;
        File outDir = new File(getExternalFilesDir(null), "compressed");
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            long before = 0;
            long after = 0;
            int count = 0;
            String[] compared = null;
            if (paths != null) {
                outDir.mkdirs();
                HashSet<String> names = new HashSet<>();
                for (String path : paths) {
                    String name = new File(path).getName().replaceAll("\\.[^.]*$", "");
                    // A name already taken in this batch gets the photo's index, so no copy overwrites another.
                    File out = new File(outDir, (names.add(name) ? "" : paths.indexOf(path) + "_") + name + ".jpg");
                    if (compress(new File(path), out, MAX_SIDE, quality)) {
                        if (compared == null) {
                            compared = new String[]{path, out.getPath()};
                        }
                        if (out.length() < new File(path).length()) {
                            before += new File(path).length();
                            after += out.length();
                            count++;
                        }
                    }
                }
            }
            final String result = getString(R.string.text_photos_compressed, count,
                    Formatter.formatShortFileSize(this, Math.max(0, before - after)));
            final String[] pair = compared;
            handler.post(() -> {
                done = true;
                progressView.setText(result);
                if (pair != null) {
                    compareView.setImages(pair[0], pair[1], null);
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    /** Leaving is allowed once the work is done. */
    @Override
    public void onBackPressed() {
        if (done) {
            super.onBackPressed();
        }
    }

    static boolean compress(File in, File out, int maxSide, int quality) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(in.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            LOG.error("Fail to compress " + in, e);
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
