package valdatia.logging;

import io.bidmachine.media3.exoplayer.source.c0_2;

public final class LogTag {
    public final String tag;

    public LogTag(String suffix) {
        // Built once from "ValdaTia" and the suffix, so every tag shares that prefix.
        tag = c0_2.a("ValdaTia", suffix);
    }
}
