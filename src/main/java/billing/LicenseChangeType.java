package billing;

/**
 * How the licence changed between two checks.
 */
public enum LicenseChangeType {
    FREE_TO_PRO,
    PRO_TO_FREE,
    /** A subscription is paused on Play, so the licence fell back to free until it resumes. */
    SUBS_TO_FREE_PAUSED
}
