package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import imageloader.GlideRequests;
import imageloader.PackageIconLoader;
import imageloader.PackageNameKey;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, found by Glide under this name (what Glide's annotation processor would
 * generate): request managers are {@link GlideRequests}, and app models load their icons.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final Context context;

    public GeneratedAppGlideModuleImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(PackageNameKey.class, Drawable.class, new PackageIconLoader.Factory(this.context));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
