/*
 * Renders one task result message card from its style data. render() inflates the message layout,
 * fills each optional part from the data or hides it, and appends the result as a child that fills
 * the width and wraps its height. The optional parts are title, content, title icon, progress bar,
 * a row of up to three images, and a button. The data must be set with setData before render(),
 * because its fields are read with no null check. reset() does nothing for this card.
 */
package app.taskresult;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.HorizontalProgressBar;

import androidx.core.content.ContextCompat;
import fancysecurity.clean.battery.phonemaster.R;

import utils.DensityUtils;

import java.util.ArrayList;

import imageloader.GlideRequests;
import richtext.TextStyle;
import applockmodel.ScanItem;

public final class TaskResultMessageCardView extends BaseTaskResultCardView<TextStyle> {
    public TaskResultMessageCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void render() {
        TextStyle data = getData();
        View inflate = View.inflate(getContext(), R.layout.view_task_result_message_card_view, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        // The title text comes from fontFamily. An empty or null value hides the title view.
        String str = data.fontFamily;
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_content);
        CharSequence str2 = data.text;
        if (!TextUtils.isEmpty(str2)) {
            textView2.setText(str2);
            textView2.setVisibility(0);
        } else {
            textView2.setVisibility(8);
        }
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_title_icon);
        // alignment is used as a drawable resource id. Only values above zero are shown, so 0
        // hides the icon.
        int i = data.alignment;
        if (i > 0) {
            imageView.setImageResource(i);
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        // The icon background color is always applied, even when the icon itself is hidden.
        inflate.findViewById(R.id.ll_icon_bg).setBackgroundColor(data.color);
        HorizontalProgressBar horizontalProgressBar = (HorizontalProgressBar) inflate.findViewById(R.id.progress_bar);
        // The bold flag shows the progress bar. Its progress is size on a scale of 0 to 100, with
        // letterSpacing as the track color and lineSpacing as the fill color. A size of 40, for
        // example, fills 40 of 100.
        if (data.bold) {
            horizontalProgressBar.setVisibility(0);
            horizontalProgressBar.setProgress(data.size);
            horizontalProgressBar.setBackgroundColor(data.letterSpacing);
            horizontalProgressBar.setForegroundColor(data.lineSpacing);
            horizontalProgressBar.setMax(100);
        } else {
            horizontalProgressBar.setVisibility(8);
        }
        // The icon row is built only when spans has at least one item. Otherwise the container is
        // left as the layout defines it.
        ArrayList list = data.spans;
        if (list != null && list.size() > 0) {
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.icons_container);
            linearLayout.removeAllViews();
            ArrayList<ScanItem> list2 = data.spans;
            boolean z = data.underline;
            linearLayout.removeAllViews();
            linearLayout.setVisibility(0);
            // Each image is a 30 dp square with a 5 dp end margin and is loaded through Glide from
            // the scan item.
            int a8 = DensityUtils.dpToPx(30.0f);
            int i4 = 0;
            // At most three icons are shown.
            for (ScanItem scanItem : list2) {
                // The counter stops the loop after indexes 0, 1 and 2, so five items still produce
                // three images.
                if (i4 > 2) {
                    break;
                }
                ImageView imageView2 = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(a8, a8);
                layoutParams.setMarginEnd(DensityUtils.dpToPx(5.0f));
                linearLayout.addView(imageView2, layoutParams);
                ((GlideRequests) Glide.with(getContext())).load(scanItem).into(imageView2);
                i4++;
            }
            // When underline is set, a bold gray "..." tile of the same 30 dp size is added after
            // the images.
            if (z) {
                TextView textView3 = new TextView(getContext());
                textView3.setText("...");
                textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.th_text_gray));
                textView3.setTextSize(16.0f);
                textView3.setTypeface(null, 1);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(a8, a8);
                layoutParams2.setMarginEnd(DensityUtils.dpToPx(5.0f));
                linearLayout.addView(textView3, layoutParams2);
            }
        }
        Button button = (Button) inflate.findViewById(R.id.btn_positive);
        String str3 = data.language;
        // The button appears only when language has text. Its click listener is attached only when
        // the data has a second click listener, so a visible button can have no action.
        if (!TextUtils.isEmpty(str3)) {
            button.setText(str3);
            button.setVisibility(0);
            if (data.shadow2 != null) {
                button.setOnClickListener(new CardButtonClickListener(this, data));
            }
        } else {
            button.setVisibility(8);
        }
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the inflated card content
        // fills the card's width and takes the height it needs.
        addView(inflate, new ViewGroup.LayoutParams(-1, -2));
    }
}
