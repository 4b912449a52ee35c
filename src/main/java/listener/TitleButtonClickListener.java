/*
 * Handles clicks on TitleBar buttons. Kind 1 runs a button's listener. Any other kind builds a
 * focusable popup with one text row per overflow button, from position to the end, and stores it
 * on the TitleBar. Each row closes the popup and then runs its button through a new kind 1
 * listener.
 */
package listener;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

/**
 * Click on a TitleBar button. Kind 1: target is the button's ButtonClickListener, data its
 * TitleButtonInfo. Kind 0: target is the TitleBar, data its visible buttons, and the buttons from
 * index position on are listed in the overflow popup.
 */
public final class TitleButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final Object data;
    public final int position;
    public final int kind;

    public TitleButtonClickListener(Object target, Object data, int position, int kind) {
        this.target = target;
        this.data = data;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                TitleBar.ButtonClickListener listener = (TitleBar.ButtonClickListener) target;
                // onClick runs before onButtonClick, always in this order.
                listener.onClick(view);
                listener.onButtonClick(view);
                break;
            }
            // Any kind other than 1 is treated as the overflow menu.
            default: {
                TitleBar titleBar = (TitleBar) target;
                List<TitleBar.TitleButtonInfo> buttons = (List<TitleBar.TitleButtonInfo>) data;
                LinearLayout menu = new LinearLayout(view.getContext());
                menu.setOrientation(LinearLayout.VERTICAL);
                menu.setBackgroundColor(Color.WHITE);
                // A focusable popup takes key input, so Back closes it.
                PopupWindow popup = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, true);
                int padding = utils.DensityUtils.dpToPx(view.getContext(), 16.0F);
                // With position 2 and five buttons, rows are made for indexes 2, 3 and 4. A
                // position at or beyond the size gives an empty popup.
                for (int index = position; index < buttons.size(); index++) {
                    TitleBar.TitleButtonInfo button = buttons.get(index);
                    TitleBar.TextInfo label = button.label;
                    TextView row = new TextView(view.getContext());
                    // A missing label shows an empty row; otherwise literal text wins over the
                    // string resource.
                    row.setText(label == null ? "" : label.text != null ? label.text : view.getContext().getString(label.textRes));
                    row.setTextColor(Color.DKGRAY);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setPadding(padding, padding, padding * 2, padding);
                    // A disabled button gets a disabled row, which ignores clicks.
                    row.setEnabled(!button.disabled);
                    TitleButtonClickListener buttonClick = button.listener == null ? null
                            : new TitleButtonClickListener(button.listener, button, index, 1);
                    row.setOnClickListener(clicked -> {
                        // The popup is closed before the action runs, so the action starts with
                        // the popup already gone.
                        popup.dismiss();
                        if (buttonClick != null) {
                            buttonClick.onClick(clicked);
                        }
                    });
                    menu.addView(row);
                }
                // The popup is kept on the TitleBar, so code with access to the bar can reach the
                // open popup.
                titleBar.popupWindow = popup;
                popup.showAsDropDown(view);
                break;
            }
        }
    }
}
