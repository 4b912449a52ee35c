package app.security.view;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import scanmodel.ThreatItem;

/**
 * View contract for a threat list, shown whole, one item at a time, or hidden.
 */
public interface ThreatListView extends BaseView {
   void hideList();

   void showThreatItem(ThreatItem threatItem);

   void showThreatList(List<ThreatItem> results);

   Context getContext();
}
