package app.security.view;

import presenter.BasePresenter2;

/**
 * View contract for screens that show a result message and a title.
 */
public interface MessageView extends BasePresenter2 {
   void showMessage(String result);

   void showTitle(String title);
}
