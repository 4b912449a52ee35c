/*
 * Lets a clip record travel in a Parcel: writeToParcel writes id, time and content in that order,
 * and CREATOR reads them back in that same order to rebuild the clip.
 */
package fancy.lib.clipboardmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recorded clip: a row of the clip_content table (its _id, the time it was copied and its text).
 */
public final class ClipContent implements Parcelable {
    public static final Creator<ClipContent> CREATOR = new Creator<ClipContent>() {
        @Override
        public ClipContent createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readLong yields id and the
            // second yields time, matching the write order; reordering either side would swap the
            // two fields.
            return new ClipContent(in.readLong(), in.readLong(), in.readString());
        }

        @Override
        public ClipContent[] newArray(int size) {
            return new ClipContent[size];
        }
    };

    public final long id;
    public final long time;
    public String content;

    public ClipContent(long id, long time, String content) {
        this.id = id;
        this.time = time;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(time);
        parcel.writeString(content);
    }
}
