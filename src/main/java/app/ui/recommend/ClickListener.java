/*
 * Tap callback for recommendation cards, which receives the tapped view.
 */
package app.ui.recommend;

import android.view.View;

public interface ClickListener {

    void onClick(View view);

}
