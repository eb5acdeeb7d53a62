/*
 * ObjectBox entity for one notification: a time, a sub key, data and detail strings, a removed
 * flag and a NotifyType. It is Serializable. keyMapper is transient, so neither ObjectBox nor Java
 * serialization keeps it.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class NotifyMessageData implements Serializable {

    public interface KeyMapper {
    }

    public long _id;
    public long time;
    public String subKey;
    public String data;
    public String detailData;
    public boolean removed;
    public NotifyType notifyType;
    public transient KeyMapper keyMapper;

    public String getData() {
        return data;
    }

    public String getDetailData() {
        return detailData;
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }

    public String getSubKey() {
        return subKey;
    }

    public long getTime() {
        return time;
    }

    public boolean isRemoved() {
        return removed;
    }
}
