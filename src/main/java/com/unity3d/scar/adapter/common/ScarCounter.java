/*
 * Counter whose increment is synchronized on the instance, paired with a loader callback.
 */
package com.unity3d.scar.adapter.common;

import scarloader.AdLoader;

public final class ScarCounter {
    public int count = 0;
    public AdLoader.Callback callback;

    public final synchronized void increment() {
        count += 1;
    }
}
