/*
 * Lets Glide load an installed app's icon from a PackageNameKey model. The Factory creates a
 * loader each time Glide calls build. buildLoadData uses the model as the cache key and returns a
 * fetcher. That fetcher asks PackageManager for the icon during loadData and reports it, or
 * reports the lookup failure.
 */
package imageloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads an installed app's icon from the package manager for a {@link PackageNameKey}.
 */
public final class PackageIconLoader implements ModelLoader<PackageNameKey, Drawable> {
    /**
     * Holds the application context so the loader keeps no activity alive.
     */
    private final Context context;

    public PackageIconLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull final PackageNameKey model, int width, int height, @NonNull Options options) {
        // The model is the cache key, so PackageNameKey.updateDiskCacheKey keys the cache by
        // package name.
        return new LoadData<>(model, new DataFetcher<Drawable>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
                try {
                    // The icon is fetched at once inside loadData, so there is nothing to clean up
                    // or cancel later.
                    callback.onDataReady(context.getPackageManager().getApplicationIcon(model.getPackageName()));
                } catch (PackageManager.NameNotFoundException e) {
                    // An uninstalled or unknown package fails the load instead of throwing.
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @NonNull
            @Override
            public Class<Drawable> getDataClass() {
                return Drawable.class;
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                // LOCAL tells Glide the data came from the device, not from a remote source.
                return DataSource.LOCAL;
            }
        });
    }

    @Override
    public boolean handles(@NonNull PackageNameKey model) {
        // Accepts every PackageNameKey, so nothing falls through to another loader.
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<PackageNameKey, Drawable> {
        private final Context context;

        public Factory(Context context) {
            // Stored as given; each loader it builds reduces it to the application context.
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<PackageNameKey, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new PackageIconLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
