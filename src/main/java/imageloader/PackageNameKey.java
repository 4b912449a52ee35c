package imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A Glide model that stands for an installed app: loading it gives the app's icon.
 */
public interface PackageNameKey extends Key {
    @NonNull
    String getPackageName();

    @Override
    default void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(getPackageName().getBytes(CHARSET));
    }
}
