/*
 * Builds one dial pad key as a frame holding a centred vertical column with a title text above a
 * subtitle text. setTheme applies colours, text sizes and background from a DialPadTheme, while
 * setTitle, setSubtitle and setCode fill in what the key shows and reports; these calls can come
 * in any order.
 */
package dialpad;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One key of the DialPadView: a digit with its letters, or an icon. The code is what the pad
 * reports when the key is pressed.
 */
public final class DialPadKeyView extends FrameLayout {
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Public, and the constructor never creates it, so it stays null until code outside this class
     * assigns it.
     */
    public ImageView iconView;
    /**
     * Stays 0 until setCode is called.
     */
    private int code;

    public DialPadKeyView(Context context) {
        super(context);
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.CENTER);
        textLayout.addView(titleView);
        textLayout.addView(subtitleView);
        // WRAP_CONTENT with CENTER gravity keeps the text column in the middle of the key whatever
        // the key's size.
        addView(textLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTheme(DialPadTheme theme) {
        titleView.setTextColor(theme.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.titleTextSizeSp);
        subtitleView.setTextColor(theme.subtitleColor);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.subtitleTextSizeSp);
        setBackgroundResource(theme.keyBackgroundRes);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // A null or empty subtitle hides the view with GONE rather than INVISIBLE, so it takes no
        // space and the title sits alone in the centre.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }
}
