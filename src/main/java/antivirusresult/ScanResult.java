package antivirusresult;

import fancy.lib.antivirus.model.AppVirusRiskThreatData;
import fancy.lib.antivirus.model.VirusRiskThreatData;

import java.util.ArrayList;

/**
 * What the engine found in one antivirus scan: risky apps (score 7), virus apps (8 and above) and
 * infected files.
 */
public final class ScanResult {
    public final ArrayList<AppVirusRiskThreatData> riskyApps = new ArrayList<>();
    public final ArrayList<AppVirusRiskThreatData> virusApps = new ArrayList<>();
    public final ArrayList<VirusRiskThreatData> virusFiles = new ArrayList<>();
}
