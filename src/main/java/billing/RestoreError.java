package billing;

/**
 * Why restoring a purchase failed. BILLING_SERVICE_AVAILABLE is the name the screens use for the
 * case where the Play Billing service can't be reached.
 */
public enum RestoreError {
    BILLING_SERVICE_AVAILABLE,
    NO_PRO_PURCHASED,
    NO_USER_TOKEN,
    USER_TOKEN_INVALID,
    LICENSE_SERVER_REFUSED
}
