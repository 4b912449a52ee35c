/*
 * Mutable fields describing one purchase to verify: package, user token, SKU group, purchase
 * token, SKU id and type.
 */
package billing;

import androidx.annotation.NonNull;

import app.config.fetch.FetchTypeConverter;

public final class VerifyPurchaseParam {

    // 发起购买流程的包名
    public String packageName;

    // 购买用户的 user_token
    public String userToken;

    public String skuGroup;

    public String purchaseToken;

    // sku id
    public String skuId;

    /**
     * Type code, shown through FetchTypeConverter in toString.
     */
    public int skuType;

    @NonNull
    @Override
    public String toString() {
        return "VerifyPurchaseParam{" +
                "mPackageName='" + packageName + '\'' +
                ", mUserToken='" + userToken + '\'' +
                ", mPurchaseToken='" + purchaseToken + '\'' +
                ", mSkuId='" + skuId + '\'' +
                ", mSkuType=" + FetchTypeConverter.toTypeString(skuType) +
                '}';
    }
}
