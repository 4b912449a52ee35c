/*
 * View contract for showing an app list together with its item set, or hiding it, with access to a
 * context.
 */
package app.ui.view;

import android.content.Context;

import mvpview.BaseView;

import java.util.ArrayList;
import java.util.HashSet;

public interface AppListView extends BaseView {

    void showApps(ArrayList resultItemsList, HashSet resultItemSet);

    Context getContext();

    void hideApps();


}
