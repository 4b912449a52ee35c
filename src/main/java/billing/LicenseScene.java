package billing;

/**
 * Who a licence request is made for: an anonymous install, or a logged-in account.
 */
public enum LicenseScene {
    ANONYMOUS,
    LOGIN
}
