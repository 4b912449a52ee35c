/*
 * Mutable options for a license refresh, filled field by field by the caller. toString lists every
 * field.
 */
package billing;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RefreshLicenseParam {

    /**
     * Both flags default to false when the caller does not set them.
     */
    public boolean forceRefresh;

    public boolean checkUpgrade;

    public boolean shouldCheckLicenseByAdidAndFirebaseId;

    public String skuGroup;

    /**
     * Printed through LicenseScene's own toString.
     */
    public LicenseScene userType;

    public String userToken;

    public String packageName;

    /**
     * Printed as "null" by Arrays.toString when never set.
     */
    public String[] otherPackageNames;

    @Override
    @NonNull
    public String toString() {
        return "RefreshLicenseParam{" +
                "forceRefresh=" + forceRefresh +
                ", checkUpgrade=" + checkUpgrade +
                ", shouldCheckLicenseByAdidAndFirebaseId=" + shouldCheckLicenseByAdidAndFirebaseId +
                ", skuGroup='" + skuGroup + '\'' +
                ", userType=" + userType +
                ", userToken='" + userToken + '\'' +
                ", packageName='" + packageName + '\'' +
                ", otherPackageNames=" + Arrays.toString(otherPackageNames) +
                '}';
    }
}
