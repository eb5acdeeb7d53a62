/*
 * Stand-in for LocationClientOption of the Baidu location SDK, which no package registry serves.
 * It keeps the options; the stand-in LocationClient reads the scan span.
 */
package com.baidu.location;

/** How a {@link LocationClient} locates. */
public class LocationClientOption {
    /** Accuracy against power. */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public boolean openGps;
    public String coorType = "gcj02";
    public int scanSpan;
    public boolean isNeedAddress;
    public LocationMode locationMode = LocationMode.Hight_Accuracy;
    public boolean ignoreCacheException = true;
    public int wifiCacheTimeOut;
    public boolean enableSimulateGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int timeOut) {
        this.wifiCacheTimeOut = timeOut;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }
}
