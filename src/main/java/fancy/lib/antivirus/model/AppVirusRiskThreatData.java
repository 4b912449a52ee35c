/*
 * A threat entry for an installed app that also serves as a Glide image key. Its disk cache key
 * comes only from the package name. The extra data is written to the parcel after the superclass
 * fields.
 */
package fancy.lib.antivirus.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import imageloader.PackageNameKey;

import java.security.MessageDigest;

public class AppVirusRiskThreatData extends VirusRiskThreatData implements PackageNameKey
{
    @NonNull
    public final String extraData;

    public AppVirusRiskThreatData(String packageName, String appName, String extraData)
    {
        super(0, packageName, appName, 2, extraData);

        this.extraData = extraData;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest)
    {
        // Entries with the same package share one cached image, whatever their app name or extra
        // data.
        digest.update(packageName.getBytes(Key.CHARSET));
    }

    @NonNull
    @Override
    public String getPackageName()
    {
        return packageName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        super.writeToParcel(parcel, flags);
        // Written last, so the reading side must consume it after the superclass fields.
        parcel.writeString(extraData);
    }
}
