package imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

/**
 * A Glide model that stands for an installed app: loading it gives the app's icon.
 */
public interface PackageNameKey extends Key {
    @NonNull
    String getPackageName();
}
