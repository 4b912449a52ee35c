/*
 * Pairs a user id with a set of permission strings; the set is stored as given.
 */
package appidentity;

import java.util.Set;

public final class PermissionGroup {
    public final int userId;
    public final Set<String> permissions;

    public PermissionGroup(int userId, Set<String> permissions) {
        this.userId = userId;
        this.permissions = permissions;
    }
}
