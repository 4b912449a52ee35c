package tw;

import java.util.LinkedHashMap;

/** How many apps hold each sensitive permission, by permission name, and how many apps were read. */
public final class PermissionLabelInfo {
    public final LinkedHashMap<String, Integer> grantedApps = new LinkedHashMap<>();
    public int appCount;
}
