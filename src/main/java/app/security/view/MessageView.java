package app.security.view;

import presenter.BasePresenter2;

/**
 * Presenter contract of the single-app scan screen: scan the app, or put it on the ignore list.
 */
public interface MessageView extends BasePresenter2 {
   void scanApp(String packageName);

   void addToIgnoreList(String packageName);
}
