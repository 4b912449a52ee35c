package billing;

/**
 * Why the product list could not be priced: the Play Billing service is not there, or it gave no
 * details for the products.
 */
public enum BillingError {
    BILLING_SERVICE_UNAVAILABLE,
    PRODUCT_DETAILS_UNAVAILABLE
}
