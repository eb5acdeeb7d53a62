/*
 * Stand-in for BDLocation of the Baidu location SDK, which no package registry serves. Only what
 * the app uses is here: a position (latitude, longitude) that travels in an Intent.
 */
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

/** A position found by the location service; a new one is empty (0, 0). */
public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    protected BDLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
