/*
 * View contract for a screen that displays an action's info and exposes its context.
 */
package app.ui.view;

import android.content.Context;

import model.ActionItem;

import mvpview.BaseView;

public interface ActionView extends BaseView {

    void showAction(ActionItem.Info actionInfo);

    Context getContext();

}
