package app.platform;

/**
 * Empty placeholder holding a single no-op static method.
 */
public final class NoOpStub {

    /**
     * Does nothing, so a call has no effect beyond loading this class.
     */
    public static void noOp() {}
}
