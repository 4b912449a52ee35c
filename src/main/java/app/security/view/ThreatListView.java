/*
 * View contract for a threat list: show the full list or one item, hide the list, and supply a
 * Context.
 */
package app.security.view;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import fancy.lib.antivirus.model.ThreatData;

public interface ThreatListView extends BaseView {
   void hideList();

   void showThreatItem(ThreatData threatItem);

   void showThreatList(List<ThreatData> results);

   Context getContext();
}
