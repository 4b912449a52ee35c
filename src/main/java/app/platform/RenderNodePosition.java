/*
 * Sets a render node's bounds by its edges; width is right minus left, so 10 and 110 give 100.
 */
package app.platform;

import android.graphics.RenderNode;

/**
 * Platform wrapper for {@link RenderNode#setPosition}.
 */
public final class RenderNodePosition {

    public static void setPosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }
}
