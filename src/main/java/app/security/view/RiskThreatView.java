package app.security.view;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;

import presenter.BasePresenter2;

/**
 * Presenter contract of the antivirus scan screen: the scan, then removing, ignoring, fixing or
 * opening the threats and risks it found.
 */
public interface RiskThreatView extends BasePresenter2 {
   void startScan(boolean deepScan);

   void updateRiskCount(int riskCount);

   void onAppUninstalled();

   void showThreatEntry(ThreatData threatData);

   void showRiskEntry(RiskThreatData entry);

   void showThreatRemoved(ThreatData threat);

   void showRiskRemoved(RiskThreatData entry);

   void showRiskIgnored(RiskThreatData entry);

   void showRiskFixed(RiskThreatData entry);

   void showRiskDetail(RiskThreatData entry);
}
