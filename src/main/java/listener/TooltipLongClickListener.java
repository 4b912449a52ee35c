package listener;

import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Long press on a TitleBar button: shows the button's label as a toast.
 */
public final class TooltipLongClickListener implements View.OnLongClickListener {
    public final TitleBar titleBar;
    public final String tooltip;

    public TooltipLongClickListener(TitleBar titleBar, String tooltip) {
        this.titleBar = titleBar;
        this.tooltip = tooltip;
    }

    @Override
    public final boolean onLongClick(View view) {
        Toast.makeText(titleBar.getContext(), tooltip, Toast.LENGTH_SHORT).show();
        return true;
    }
}
