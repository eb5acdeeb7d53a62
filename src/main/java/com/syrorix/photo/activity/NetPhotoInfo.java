/*
 * Holds the state of one grid photo as a serializable bean whose setters return the same object,
 * so a caller can build it in one chained expression, as NetPhotoView does with setFilePath on
 * each picked path.
 */
package com.syrorix.photo.activity;

import java.io.Serializable;

/**
 * A photo of a NetPhotoView: the picked file, and once uploaded its URL.
 */
public class NetPhotoInfo implements Serializable {
    private String filePath;
    private String photoUrl;
    private boolean hasPhoto;

    public String getFilePath() {
        return filePath;
    }

    public NetPhotoInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * NetPhotoView's grid loads photoUrl in preference to filePath once it is set.
     */
    public NetPhotoInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    /** Whether the photo is stored on the server (its URL is known). */
    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public NetPhotoInfo setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
        return this;
    }
}
