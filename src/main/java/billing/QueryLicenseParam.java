/*
 * Mutable parameter bag for a license query. Fields are set directly by the caller, and toString
 * prints them all, expanding otherPackageNames through Arrays.toString.
 */
package billing;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class QueryLicenseParam {

    public String userToken;

    // Whether need to check license by Adid and FirebaseId
    public boolean useAdidAndFirebaseId;

    public String purchaseToken;

    public String skuGroup;

    public String packageName;

    /**
     * Printed as "null" by Arrays.toString when never set.
     */
    public String[] otherPackageNames;

    @Override
    @NonNull
    public String toString() {
        return "QueryLicenseParam{" +
                "mUserToken='" + userToken + '\'' +
                ", mUseAdidAndFirebaseId=" + useAdidAndFirebaseId +
                ", mPurchaseToken='" + purchaseToken + '\'' +
                ", mSkuGroup='" + skuGroup + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mOtherPackageNames=" + Arrays.toString(otherPackageNames) +
                '}';
    }
}
