package appidentity;

/**
 * Adds no state. It equals a PackageIdentity with the same packageName.
 */
public final class SubPackageIdentity extends PackageIdentity {
    public SubPackageIdentity(String name, String packageName) {
        super(name, packageName);
    }
}
