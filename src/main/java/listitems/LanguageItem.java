/*
 * A language row adds a 20dp check mark after the ThinkItem title and shows the mark only while
 * its adapter's selectedIndex equals the row's id.
 */
package listitems;

import android.content.Context;
import android.widget.ImageView;

import fancysecurity.clean.battery.phonemaster.R;

import listitem.ThinkItem;

/**
 * A language row; the row of the chosen language carries a check mark.
 */
public final class LanguageItem extends ThinkItem {
    public final ImageView checkView;
    public LanguageListAdapter adapter;

    public LanguageItem(Context context, int id, String name) {
        super(context, id);
        titleView.setText(name);
        checkView = new ImageView(context);
        checkView.setImageResource(R.drawable.ic_vector_check);
        // Converts 20dp to pixels by screen density; for example, 20 × 2.625 = 52.5, which rounds
        // to 53.
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        addView(checkView, new LayoutParams(size, size));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The mark is decided each time the row attaches; INVISIBLE keeps its space in the row.
        checkView.setVisibility(adapter != null && adapter.selectedIndex == getId() ? VISIBLE : INVISIBLE);
    }
}
