package fancy.lib.antivirus.model;

/**
 * A row of the safe group.
 */
public class SafetyThreatData extends ThreatData {
    public SafetyThreatData(String title, String description, int iconResId, int type) {
        super(iconResId, null, title, type, description);
    }
}
