package app.platform;

import android.graphics.RenderNode;

/**
 * Platform wrapper for {@link RenderNode#setHasOverlappingRendering}, always enabling it.
 */
public final class RenderNodeOverlay {

    public static void setHasOverlappingRendering(RenderNode node) {
        // Always passes true, so this wrapper cannot turn overlapping rendering off.
        node.setHasOverlappingRendering(true);
    }
}
