package app.platform;

import android.graphics.RenderNode;

/**
 * Platform wrapper for the single-arg {@link RenderNode} constructor.
 */
public final class OffscreenRenderNode {

    public static RenderNode createOffscreenLayer() {
        // Creates a new node on every call, each with the same debug name.
        return new RenderNode("OffscreenLayer.main");
    }
}
