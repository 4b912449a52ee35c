package fancy.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the antivirus result list. type tells what the row is about: 0 realtime protection,
 * 1 clipboard, 2 a listed app, 3 a listed file, 4 no virus apps, 5 clean clipboard, 7 realtime on,
 * 9 USB debugging. packageName is the app's package, or the file's path for a file threat.
 */
public abstract class ThreatData implements Parcelable {
    public final int iconResId;
    public final String packageName;
    public final String title;
    public final int type;
    public final String description;

    public ThreatData(int iconResId, String packageName, String title, int type, String description) {
        this.iconResId = iconResId;
        this.packageName = packageName;
        this.title = title;
        this.type = type;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(iconResId);
        parcel.writeString(packageName);
        parcel.writeString(title);
        parcel.writeInt(type);
        parcel.writeString(description);
    }
}
