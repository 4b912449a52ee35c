package fancy.lib.antivirus.model;

import android.os.Parcel;

/**
 * A risk the pattern list names: an app (type 2, packageName is its package) or a file (type 3,
 * packageName is its path). description holds the threat name.
 */
public class VirusRiskThreatData extends RiskThreatData {
    public static final Creator<VirusRiskThreatData> CREATOR = new Creator<VirusRiskThreatData>() {
        @Override
        public VirusRiskThreatData createFromParcel(Parcel in) {
            return new VirusRiskThreatData(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public VirusRiskThreatData[] newArray(int size) {
            return new VirusRiskThreatData[size];
        }
    };

    public VirusRiskThreatData(int iconResId, String packageName, String title, int type, String description) {
        super(iconResId, packageName, title, type, description);
    }
}
