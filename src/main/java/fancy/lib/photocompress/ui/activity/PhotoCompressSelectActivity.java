/*
 * Inflates the select layout and, on first creation only, adds an ImageSelectFragment to
 * fl_image_select; after recreation the fragment manager restores the existing one. EXTRA_PATHS is
 * the intent key under which PhotoCompressingActivity reads the picked paths as a string list.
 */
package fancy.lib.photocompress.ui.activity;

import android.os.Bundle;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import imageselect.ImageSelectFragment;
import presenter.BasePresenter2;

/**
 * Hosts the photo picker (ImageSelectFragment); the picked photos go to the compressing screen.
 */
public class PhotoCompressSelectActivity extends AppBaseActivity<BasePresenter2> {
    public static final String EXTRA_PATHS = "photo_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_select);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_image_select, new ImageSelectFragment(), "ImageSelectFragment")
                    .commit();
        }
    }
}
