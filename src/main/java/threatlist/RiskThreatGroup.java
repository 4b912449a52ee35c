package threatlist;

import fancy.lib.antivirus.model.RiskThreatData;

/**
 * The risk group; its rows carry actions.
 */
public final class RiskThreatGroup extends ThreatGroup<RiskThreatData> {
}
