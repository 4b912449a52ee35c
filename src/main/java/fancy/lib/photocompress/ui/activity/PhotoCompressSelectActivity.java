package fancy.lib.photocompress.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;

/**
 * Lists the device's photos, newest first; the picked ones go to the compressing screen.
 */
public class PhotoCompressSelectActivity extends AppBaseActivity<BasePresenter2> {
    public static final String EXTRA_PATHS = "photo_paths";

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_select);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_photo_compress);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        listView = findViewById(R.id.lv_photos);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<String> labels = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                labels.add(cursor.getString(1) + "  " + Formatter.formatShortFileSize(this, cursor.getLong(2)));
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        findViewById(R.id.btn_compress).setOnClickListener(v -> compressSelected());
    }

    private void compressSelected() {
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                selected.add(paths.get(checked.keyAt(i)));
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        startActivity(new Intent(this, PhotoCompressingActivity.class).putStringArrayListExtra(EXTRA_PATHS, selected));
        finish();
    }
}
