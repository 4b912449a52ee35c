/*
 * View contract for a screen whose presenter shows or hides a banner, shows a toast and asks for a
 * refresh.
 */
package app.security.view;

import android.content.Context;

import mvpview.BaseView;

public interface ContextView extends BaseView {
   void hideBanner();

   void showBanner();

   void showToast();

   void refreshView();

   Context getContext();
}
