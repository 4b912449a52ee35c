/*
 * Expandable group of PackageIdentity items, labelled by name and tagged with an integer loaderId.
 */
package appidentity;

import models.ExpandableGroupItem;

public final class PackageIdentityLoader extends ExpandableGroupItem<PackageIdentity> {
    public final int loaderId;

    public PackageIdentityLoader(int loaderId, String name) {
        super(name, null);
        this.loaderId = loaderId;
    }
}
