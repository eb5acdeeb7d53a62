/*
 * Stores one received push message, keyed by _id, with a separate uuid and string id, a
 * NotifyType, the text content, a timestamp and a read flag. updateFrom fills the content from a
 * source, while uuid and read are set through their own setters.
 */
package cn.com.syrorix.edu.repository2.entity;

import cn.com.syrorix.edu.repository2.NotifyType;

import io.objectbox.annotation.Entity;

import unnamed.PushMessageSource;

@Entity
public class PushMessage {
    public long _id;
    public String uuid;

    public String id; // 消息id
    public NotifyType type; // 消息类型
    public String subType; // 二级类型
    public String title; // 消息标题
    public String msg; // 消息内容
    public String image; // 图片
    public String link; // 链接
    public String date; // 消息日期
    public long time; // 真实时间戳

    public boolean read;

    public PushMessage() {
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubType() {
        return subType;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public NotifyType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Overwrites every content field, nulls included, taking type and time from the arguments
     * rather than from the source. _id, uuid and read are left as they are, so refreshing a stored
     * message keeps its key and read state.
     */
    public void updateFrom(NotifyType notifyType, PushMessageSource pm, long time) {
        this.id = pm.id;
        this.type = notifyType;
        this.subType = pm.subType;
        this.title = pm.title;
        this.msg = pm.msg;
        this.image = pm.image;
        this.link = pm.link;
        this.date = pm.date;
        this.time = time;
    }

    /**
     * Only changes the object; nothing reaches the store until it is put.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
