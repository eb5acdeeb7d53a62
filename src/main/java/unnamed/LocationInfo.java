/*
 * Carries a picked place between screens through a Parcel. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and CREATOR is what Android uses to rebuild the
 * object on the other side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map, as the location picker hands it back: its name and address, its
 * GCJ-02 coordinates and the map picture saved for it.
 */
public class LocationInfo implements Parcelable {
    public String locationName;
    public String locationAddress;
    public double latitude;
    public double longitude;
    public String pictureFilePath;

    public LocationInfo() {
    }

    protected LocationInfo(Parcel in) {
        // The read order must stay name, address, latitude, longitude, path to match
        // writeToParcel; a mismatch would put values in the wrong fields.
        locationName = in.readString();
        locationAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        pictureFilePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationName);
        dest.writeString(locationAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(pictureFilePath);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
