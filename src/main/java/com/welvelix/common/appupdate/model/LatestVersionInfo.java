/*
 * A Parcelable holder for update settings, passed between components by writing its fields to a
 * Parcel and rebuilt through CREATOR. The private constructor reads fields in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a field therefore means changing both
 * methods together.
 */
package com.welvelix.common.appupdate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The latest version that remote config announces (com_AppUpdateNotify), and how to offer it:
 * updateMode 1 opens openUrl, 2 runs the Play in-app update.
 */
public final class LatestVersionInfo implements Parcelable {
    public long versionCode;
    public String versionName;
    public long minAndroidVersionCode;
    public long minSkippableVersionCode;
    public int updateMode;
    public String openUrl;
    public String imageUrl;
    public String title;
    public String[] descriptions;
    public String frequencyMode;
    public boolean autoPopupEnabled;
    public boolean autoUpdateEnabled;
    public boolean backKeyExitEnabled;
    public boolean forceUpdateEnabled;
    public boolean inAppUpdateForegroundEnabled;

    public LatestVersionInfo() {
    }

    private LatestVersionInfo(Parcel in) {
        versionCode = in.readLong();
        versionName = in.readString();
        minAndroidVersionCode = in.readLong();
        minSkippableVersionCode = in.readLong();
        updateMode = in.readInt();
        openUrl = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        // If a null array was written, createStringArray returns null, so descriptions may be null
        // after transfer.
        descriptions = in.createStringArray();
        frequencyMode = in.readString();
        // The five flags travel as one boolean array. readBooleanArray throws when the written
        // length differs from this array's length, so both sides must keep 5.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        autoPopupEnabled = flags[0];
        autoUpdateEnabled = flags[1];
        backKeyExitEnabled = flags[2];
        forceUpdateEnabled = flags[3];
        inAppUpdateForegroundEnabled = flags[4];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeLong(minAndroidVersionCode);
        dest.writeLong(minSkippableVersionCode);
        dest.writeInt(updateMode);
        dest.writeString(openUrl);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeStringArray(descriptions);
        dest.writeString(frequencyMode);
        // The position in this array sets where each flag is read back: autoPopupEnabled is index
        // 0 and inAppUpdateForegroundEnabled is index 4.
        dest.writeBooleanArray(new boolean[]{autoPopupEnabled, autoUpdateEnabled, backKeyExitEnabled,
                forceUpdateEnabled, inAppUpdateForegroundEnabled});
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are declared.
        return 0;
    }

    public static final Creator<LatestVersionInfo> CREATOR = new Creator<LatestVersionInfo>() {
        @Override
        public LatestVersionInfo createFromParcel(Parcel in) {
            return new LatestVersionInfo(in);
        }

        @Override
        public LatestVersionInfo[] newArray(int size) {
            return new LatestVersionInfo[size];
        }
    };
}
