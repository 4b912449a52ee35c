/*
 * Collects parts in one SpannableStringBuilder and styles each part late, when the next append or
 * apply calls stylePart. Style setters must therefore come after the append they are meant to
 * style. partStart marks where the pending part begins, and -1 means no part is pending.
 */
package uikit;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a TextView's text from parts: append a part, then style it (size, bold, colour) before
 * the next append; apply() sets the text. Sizes are in sp, or in dp with fontSizeInDp.
 */
public final class SpanTextBuilder {
    public final TextView textView;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int partStart = -1;

    public int textSize;
    public boolean fontSizeInDp;
    public boolean bold;
    /** 0 keeps the TextView's colour. */
    public int foregroundColor;

    private SpanTextBuilder(TextView textView) {
        this.textView = textView;
    }

    public static SpanTextBuilder with(TextView textView) {
        return new SpanTextBuilder(textView);
    }

    public SpanTextBuilder append(String part) {
        // Styles the previous part before this one starts; the style fields are then reset so each
        // part begins unstyled.
        stylePart();
        partStart = text.length();
        text.append(part);
        textSize = 0;
        fontSizeInDp = false;
        bold = false;
        foregroundColor = 0;
        return this;
    }

    public SpanTextBuilder setTextSize(int size) {
        textSize = size;
        return this;
    }

    public void apply() {
        stylePart();
        // Marks nothing as pending, so a second apply adds no duplicate spans over the last part.
        partStart = -1;
        textView.setText(text);
    }

    private void stylePart() {
        if (partStart < 0) {
            return;
        }
        int end = text.length();
        // A size of 0, the value after a reset, keeps the TextView's own size.
        if (textSize > 0) {
            // A size in sp becomes pixels through scaledDensity; for example 14 sp at 3.0 gives 42
            // px. A size in dp is passed unchanged with the span's dip flag set.
            int size = fontSizeInDp ? textSize
                    : Math.round(textSize * textView.getResources().getDisplayMetrics().scaledDensity);
            text.setSpan(new AbsoluteSizeSpan(size, fontSizeInDp), partStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), partStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (foregroundColor != 0) {
            text.setSpan(new ForegroundColorSpan(foregroundColor), partStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
