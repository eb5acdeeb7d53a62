/*
 * Holds the values supplied for a class moment: text, address, latitude and longitude as strings,
 * a share-with type, photo strings, and the ids of the classes to share with. Unlike
 * ClassCircleInfo it keeps those classes as plain id strings rather than ClassVO objects, and it
 * defines no equals or hashCode, so two instances compare by identity.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassMomentDTO implements Serializable {

    public static final long serialVersionUID = -7337965660339050774L;

    /**
     * Coordinates are kept as strings, and their getters return an empty string when unset, so a
     * caller cannot tell a missing value from one set to empty.
     */
    public String address, content, lat, lon, shareWithType;

    public ArrayList<String> photos = new ArrayList<>();

    public ArrayList<String> shareWithClassIds = new ArrayList<>();

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getLat() {
        return lat == null ? "" : lat;
    }

    public String getLon() {
        return lon == null ? "" : lon;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public ArrayList<String> getShareWithClassIds() {
        return shareWithClassIds;
    }

    public String getShareWithType() {
        return shareWithType == null ? "" : shareWithType;
    }

    public ClassMomentDTO setAddress(String address) {
        this.address = address;
        return this;
    }

    public ClassMomentDTO setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassMomentDTO setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public ClassMomentDTO setLon(String lon) {
        this.lon = lon;
        return this;
    }

    public ClassMomentDTO setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public ClassMomentDTO setShareWithClassIds(ArrayList<String> shareWithClassIds) {
        this.shareWithClassIds = shareWithClassIds;
        return this;
    }

    public ClassMomentDTO setShareWithType(String shareWithType) {
        this.shareWithType = shareWithType;
        return this;
    }
}
