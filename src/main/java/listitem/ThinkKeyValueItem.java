package listitem;

import android.content.Context;
import android.view.View;

/**
 * A ThinkValueItem without an id, made from a key and its value.
 */
public class ThinkKeyValueItem extends ThinkValueItem {
    public ThinkKeyValueItem(Context context, String key, String value) {
        super(context, View.NO_ID, key);
        setValue(value);
    }
}
