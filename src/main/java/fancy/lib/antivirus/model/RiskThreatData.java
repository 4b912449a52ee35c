/*
 * Base of the risk rows that the result list offers actions on. Both constructors pass straight
 * through to ThreatData.
 */
package fancy.lib.antivirus.model;

/**
 * A row of the risk group.
 */
public class RiskThreatData extends ThreatData {
    /**
     * Used for device risks that have no package, so packageName is null.
     */
    public RiskThreatData(String title, String description, int iconResId, int type) {
        super(iconResId, null, title, type, description);
    }

    public RiskThreatData(int iconResId, String packageName, String title, int type, String description) {
        super(iconResId, packageName, title, type, description);
    }
}
