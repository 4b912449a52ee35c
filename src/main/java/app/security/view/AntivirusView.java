/*
 * View contract that the antivirus scan presenter drives. It covers scan and file progress,
 * counts, score, level, color and mode setters, and the loading, empty, retry and done states. It
 * also covers dialogs and the display of each threat or risk found.
 */
package app.security.view;

import android.content.Context;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;

import mvpview.BaseView;

import scanresult.ThreatScanResult;

public interface AntivirusView extends BaseView {
   void dismissDialog();

   void setColor(int color);

   void setCount(int count);

   void setIcon(int icon);

   void setIndex(int index);

   void setLevel(int level);

   void setMode(int mode);

   void setVirusScanProgress(int progress);

   void setTotal(int total);

   void showDialog();

   void showItem(ThreatScanResult result);

   void showEmpty();

   void showLoading();

   void showRetry();

   void setScore(int score);

   void updateFileScanProgress(int progress);

   void showScanDone();

   void showStatus(String status);

   void showRisk(RiskThreatData entry);

   void showThreat(ThreatData entity);

   /**
    * Gives the presenter a Context for work that needs one.
    */
   Context getContext();
}
