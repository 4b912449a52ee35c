package app.platform;

/**
 * Empty placeholder holding a single no-op static method.
 */
public final class EmptyStub {

    /**
     * Empty body, so calling this has no effect beyond loading the class.
     */
    public static void noOp() {}
}
