package lockui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * An on/off item of the locking screen's popup menu; its click listener toggles the check box.
 */
public class MenuItemView extends FrameLayout {
    public final TextView titleText;
    public final CheckBox checkBox;

    public MenuItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_locking_menu_item, this, true);
        titleText = findViewById(R.id.tv_title);
        checkBox = findViewById(R.id.cb_checked);
        // The whole row takes the tap; the box only shows the state.
        checkBox.setClickable(false);
    }

    public void setMenuChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
