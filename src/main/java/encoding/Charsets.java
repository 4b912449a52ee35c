package encoding;

import java.nio.charset.Charset;

/** The charset cache keys are written in. */
public final class Charsets {
    public static final Charset KEY_CHARSET = Charset.forName("UTF-8");

    private Charsets() {
    }
}
