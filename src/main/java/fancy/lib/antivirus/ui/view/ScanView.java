/*
 * Builds the scan page rows in code, one ScanItemView per title. They are stacked vertically at
 * full width in the order of TITLES, so a row's index equals its title's position there.
 */
package fancy.lib.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import fancysecurity.clean.battery.phonemaster.R;

import scanitem.ScanItemView;

/**
 * The rows of the antivirus scan page, top to bottom: 0 device risks, 1 virus apps, 2 malware
 * (app files), 3 storage files.
 */
public class ScanView extends LinearLayout {
    private static final int[] TITLES = {R.string.text_scan_item_device, R.string.text_scan_item_virus,
            R.string.text_scan_item_malware, R.string.text_scan_item_files};

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int title : TITLES) {
            ScanItemView item = new ScanItemView(context);
            item.setTitle(title);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public ScanItemView getItemView(int index) {
        // The index follows the order of TITLES. The cast holds as long as only the constructor
        // adds children.
        return (ScanItemView) getChildAt(index);
    }
}
