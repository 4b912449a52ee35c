/*
 * View contract a scan presenter drives through start, stop, empty and result states.
 */
package app.security.view;

import android.content.Context;

import fancy.lib.common.avengine.model.ScanResult;

import mvpview.BaseView;

public interface ScanResultView extends BaseView {

   void showScanEmpty();

   void showScanResult(ScanResult result);

   void showScanStart();

   void showScanStop();

   Context getContext();
}
