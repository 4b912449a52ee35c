/*
 * Stand-in for the PhotoView library's scale listener (com.github.chrisbanes:PhotoView is not on
 * Maven Central). Only the member the app calls.
 */
package com.github.chrisbanes.photoview;

/** Hears each pinch-zoom step of a PhotoView. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
