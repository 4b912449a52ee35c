/*
 * Shared base for ad loaders. It holds a thread-safe map of loaded ads keyed by string, the error
 * callback fixed at construction, and settable config and loader references.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import scarloader.AdLoader;
import scarmodel.AdConfig2;

public abstract class BaseScarAdapter implements ScarAdLoader {

    public final ConcurrentHashMap<String, Object> loadedAds = new ConcurrentHashMap<>();
    public final WebViewDisposable<AdError> errorCallback;

    public AdConfig2 adConfig;

    public AdLoader adLoader;

    public BaseScarAdapter(WebViewDisposable<AdError> errorCallback) {
        this.errorCallback = errorCallback;
    }
}
