/*
 * Forwards a tap on a message card's positive button to the second click listener held in the
 * card's data, passing the card itself.
 */
package app.taskresult;

import android.view.View;

import richtext.TextStyle;

public final class CardButtonClickListener implements View.OnClickListener {
    public final TaskResultMessageCardView cardView;
    public final TextStyle data;

    public CardButtonClickListener(TaskResultMessageCardView cardView, TextStyle textStyle) {
        this.cardView = cardView;
        this.data = textStyle;
    }

    @Override
    public final void onClick(View view) {
        this.cardView.getClass();
        // shadow2 is not null-checked here. The card attaches this listener only when shadow2 is
        // set.
        this.data.shadow2.onClick(this.cardView);
    }
}
