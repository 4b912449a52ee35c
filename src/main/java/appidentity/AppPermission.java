/*
 * Immutable record of one permission code, whether it is granted and whether it is marked
 * sensitive; toString prints all three fields, labelling the flags isGranted and isSensitive.
 */
package appidentity;

public final class AppPermission {
    public final String permissionCode;
    public final boolean granted;
    public final boolean sensitive;

    public AppPermission(String permissionCode, boolean granted, boolean sensitive) {
        this.permissionCode = permissionCode;
        this.granted = granted;
        this.sensitive = sensitive;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppPermission{permissionCode='");
        sb.append(this.permissionCode);
        sb.append("', isGranted=");
        sb.append(this.granted);
        sb.append(", isSensitive=");
        return sb.append(this.sensitive).append('}').toString();
    }
}
