/*
 * Immutable record of one caught notification. It can be passed between components as a Parcelable
 * and serves as an image-loading key through its package name. Two instances are equal when they
 * share notificationId and packageName; title, content and postTime play no part in equality or
 * hashing.
 */
package fancy.lib.notificationclean.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import imageloader.PackageNameKey;

/**
 * A notification the cleaner caught and stored. notificationId is its row id in the store; -1
 * marks the "open success" hint row of the list. Its icon loads through Glide by the package name.
 */
public final class JunkNotificationInfo implements Parcelable, PackageNameKey {
    public static final Creator<JunkNotificationInfo> CREATOR = new Creator<JunkNotificationInfo>() {
        @Override
        public JunkNotificationInfo createFromParcel(Parcel in) {
            // Reads the fields back in exactly the order writeToParcel writes them: an int, three
            // strings, then a long. Changing one side without the other mixes up the fields.
            return new JunkNotificationInfo(in.readInt(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public JunkNotificationInfo[] newArray(int size) {
            return new JunkNotificationInfo[size];
        }
    };

    public final int notificationId;
    public final String packageName;
    public final String title;
    public final String content;
    public final long postTime;

    public JunkNotificationInfo(int notificationId, String packageName, String title, String content, long postTime) {
        this.notificationId = notificationId;
        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.postTime = postTime;
    }

    @NonNull
    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object other) {
        // Both equals and hashCode call methods on packageName, so it has to be non-null.
        return other instanceof JunkNotificationInfo && notificationId == ((JunkNotificationInfo) other).notificationId
                && packageName.equals(((JunkNotificationInfo) other).packageName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; for example, the hint row with id -1 hashes to
        // packageName.hashCode() * 31 - 1.
        return packageName.hashCode() * 31 + notificationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationId);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(postTime);
    }
}
