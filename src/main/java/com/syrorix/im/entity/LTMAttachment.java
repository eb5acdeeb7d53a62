/*
 * Holds an attachment's server-side facts as plain fields that Gson maps, and its on-device
 * transfer state as transient fields; the getters only read them.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTMTransferState;

/**
 * The file of a voice, video, picture or file message: where the server keeps it (url), its size
 * in bytes and, for voice and video, its length in seconds; on this device the local copy and how
 * far its transfer has got (progress in percent).
 */
public class LTMAttachment {
    public String url;
    public long fileSize;
    public int duration;
    /**
     * Gson skips transient fields, so localPath, transferState and progress never travel in JSON,
     * and a parsed attachment starts with null, NONE and 0.
     */
    public transient String localPath;
    public transient LTMTransferState transferState = LTMTransferState.NONE;
    public transient int progress;

    public String getUrl() {
        return url;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public LTMTransferState getTransferState() {
        return transferState;
    }

    public int getProgress() {
        return progress;
    }
}
