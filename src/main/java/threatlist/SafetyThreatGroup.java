package threatlist;

import fancy.lib.antivirus.model.SafetyThreatData;

/**
 * The safe group.
 */
public final class SafetyThreatGroup extends ThreatGroup<SafetyThreatData> {
}
