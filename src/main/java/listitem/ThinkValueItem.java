package listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * A ThinkItem with a value shown at the end of the row.
 */
public class ThinkValueItem extends ThinkItem {
    public final TextView valueView;

    public ThinkValueItem(Context context, int id, String title) {
        super(context, id);
        titleView.setText(title);
        valueView = findViewById(R.id.th_tv_list_item_value);
    }

    /** Empty hides the value. */
    public void setValue(String value) {
        valueView.setText(value);
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}
