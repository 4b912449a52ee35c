/*
 * View contract for showing a list of card items, with loading show and hide calls and access to a
 * context.
 */
package app.ui.view;

import android.content.Context;

import model.CardItem;

import mvpview.BaseView;

import java.util.List;

public interface CardListView extends BaseView {

    void showMessages(List<CardItem> cardItems);

    Context getContext();

    void showLoading();

    void hideLoading();
}
