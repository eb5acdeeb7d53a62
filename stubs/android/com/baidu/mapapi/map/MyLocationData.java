/*
 * Stand-in for MyLocationData of the Baidu map SDK, which no package registry serves: the
 * device position the map marks.
 */
package com.baidu.mapapi.map;

/** The device position shown on the map. */
public class MyLocationData {
    public final double latitude;
    public final double longitude;

    MyLocationData(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Builds a MyLocationData. */
    public static class Builder {
        /**
         * Only latitude and longitude are kept; Baidu's builder also takes accuracy and direction.
         */
        private double latitude;
        private double longitude;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(latitude, longitude);
        }
    }
}
