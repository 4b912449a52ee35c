/*
 * Holds the five lists an antivirus scan produces, as they are handed in, and counts the risks
 * among them.
 */
package scanresult;

import fancy.lib.antivirus.model.AppVirusRiskThreatData;
import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.SafetyThreatData;
import fancy.lib.antivirus.model.VirusRiskThreatData;

import java.util.ArrayList;

/**
 * The rows an antivirus scan ends with: the device risks (realtime protection, clipboard, USB
 * debugging), virus apps, risky (malware) apps, infected files and the safe items.
 */
public final class ThreatScanResult {
    public final ArrayList<RiskThreatData> appThreats;
    public final ArrayList<AppVirusRiskThreatData> virusThreats;
    public final ArrayList<AppVirusRiskThreatData> malwareThreats;
    public final ArrayList<VirusRiskThreatData> fileThreats;
    public final ArrayList<SafetyThreatData> safetyThreats;

    public ThreatScanResult(ArrayList<RiskThreatData> appThreats, ArrayList<AppVirusRiskThreatData> virusThreats,
                            ArrayList<AppVirusRiskThreatData> malwareThreats, ArrayList<VirusRiskThreatData> fileThreats,
                            ArrayList<SafetyThreatData> safetyThreats) {
        this.appThreats = appThreats;
        this.virusThreats = virusThreats;
        this.malwareThreats = malwareThreats;
        this.fileThreats = fileThreats;
        this.safetyThreats = safetyThreats;
    }

    /**
     * Counts only the four risk lists; safe items are left out. For example, 1 device risk, 2
     * virus apps, 0 risky apps and 3 infected files give 6. All four lists must be non-null,
     * because size() is called on each.
     */
    public int getRiskCount() {
        return appThreats.size() + virusThreats.size() + malwareThreats.size() + fileThreats.size();
    }
}
