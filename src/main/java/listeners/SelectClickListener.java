package listeners;

import android.view.View;

import app.ui.dialog.PhotoViewFragment;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * Click holder picked by kind. Kind 2: the photo viewer's select box toggles the selection of
 * the photo on screen in the provider, and the box and the selected count follow.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SelectClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            PhotoViewFragment fragment = (PhotoViewFragment) target;
            int position = fragment.pager.getCurrentItem();
            boolean selected = !fragment.provider.isSelected(position);
            fragment.provider.setSelected(position, selected);
            fragment.selectCheckBox.setChecked(selected);
            fragment.selectCountView.setText(
                    fragment.getString(R.string.title_selected_count, fragment.provider.getSelectedCount()));
        }
    }
}
