package appidentity;

/**
 * Adds no state. It equals a PackageIdentity whose packageName has the same hash.
 */
public final class SubPackageIdentity extends PackageIdentity {
    public SubPackageIdentity(String name, String packageName) {
        super(name, packageName);
    }
}
