/*
 * Presenter contract that shows the detail of one threat.
 */
package app.security.view;

import presenter.BasePresenter2;

import fancy.lib.antivirus.model.ThreatData;

public interface ThreatDetailView extends BasePresenter2 {
   void showThreatDetail(ThreatData threatItem);
}
