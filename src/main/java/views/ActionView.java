/*
 * View contract for a screen that takes an integer progress value and can dismiss itself.
 */
package views;

import android.content.Context;

import mvpview.BaseView;

public interface ActionView extends BaseView {
    void dismiss();

    Context getContext();

    void setProgress(int i);
}
