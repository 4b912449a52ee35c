package app.security.view;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;

import presenter.BasePresenter2;

/**
 * View contract for a scan that reports threats and risks, then their removal, ignoring, fixing or
 * detail.
 */
public interface RiskThreatView extends BasePresenter2 {
   void setScanning(boolean isScanning);

   void showProgress(int progress);

   void showNoRisk();

   void showThreatEntry(ThreatData threatData);

   void showRiskEntry(RiskThreatData entry);

   void showThreatRemoved(ThreatData threat);

   void showRiskRemoved(RiskThreatData entry);

   void showRiskIgnored(RiskThreatData entry);

   void showRiskFixed(RiskThreatData entry);

   void showRiskDetail(RiskThreatData entry);
}
