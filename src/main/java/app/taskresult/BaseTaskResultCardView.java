/*
 * Base card view for task result items, typed by the style data it renders. The constructor
 * applies a shared corner radius and background color. setData stores the data and, when the data
 * carries a click listener, makes the whole card clickable through a SelectionClickListener of
 * kind 0, which forwards the tap to that listener. Subclasses supply render() and reset().
 */
package app.taskresult;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;
import fancysecurity.clean.battery.phonemaster.R;

import richtext.StyleBase;

public abstract class BaseTaskResultCardView<T extends StyleBase> extends CardView {
    public BaseTaskResultCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseTaskResultCardView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.common_corner_radius));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.task_result_card_background));
    }

    public T data;

    public T getData() {
        return this.data;
    }

    public void setData(T t) {
        this.data = t;
        // The card is made clickable only when the data has a click listener. Null data or data
        // without a listener leaves the click setup as it was.
        if (t != null && t.shadow != null) {
            setClickable(true);
            SelectionClickListener selection2 = new SelectionClickListener(this, 0);
            setOnClickListener(selection2);
        }
    }

    public abstract void render();

    public abstract void reset();

    /** The name HomeFragment uses for reset() when it stops. */
    public final void stop() {
        reset();
    }

}
