/*
 * Keeps a discussion group's profile as an ObjectBox entity keyed by a string id, with name,
 * class, owner, member photos, type and a mine flag. findById returns the stored row for an id or
 * a fresh unsaved one. updateFrom merges a server DTO into it and optionally saves, and save puts
 * it into the app's shared BoxStore. getComparableId exposes the string id to ComparableEntity
 * callers.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import unnamed.App;
import unnamed.ComparableEntity;
import unnamed.DiscussProfileDto;
import unnamed.DiscussProfileEntityInfo;

@Entity
public class DiscussProfile implements ComparableEntity {
    public long _id;
    public String id;
    public long modifiedTime;
    public long itemsModifiedTime;
    public String name;
    public String classId;
    public String owner;
    public boolean mine;
    public String memberPhotos;
    public DiscussType discussType;

    /**
     * A miss yields a new unsaved instance with only id set; only a null id gives null.
     */
    public static DiscussProfile findById(String id) {
        if (null == id) {
            return null;
        }
        QueryBuilder<DiscussProfile> builder = App.INSTANCE.getBoxStore().boxFor(DiscussProfile.class).query();
        builder.equal(DiscussProfileEntityInfo.idProperty, id);
        DiscussProfile profile = builder.build().findFirst();
        if (null == profile) {
            profile = new DiscussProfile();
            profile.id = id;
        }
        return profile;
    }

    public String getClassId() {
        return classId;
    }

    public DiscussType getDiscussType() {
        return discussType;
    }

    public String getId() {
        return id;
    }

    public String getMemberPhotos() {
        return memberPhotos;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public String getComparableId() {
        return id;
    }

    public boolean isMine() {
        return mine;
    }

    public void save() {
        App.INSTANCE.getBoxStore().boxFor(DiscussProfile.class).put(this);
    }

    // dto 为空时只取消 mine 标记；内容没有变化时返回 false
    public boolean updateFrom(DiscussProfileDto dto, boolean doSave) {
        if (null == dto) {
            if (mine) {
                mine = false;
                return true;
            }
            return false;
        }
        String memberPhotos = dto.getMemberPhotos();
        if (mine != dto.isMine() || (dto.version != 0 && modifiedTime != dto.version) || !TextUtils.equals(this.memberPhotos, memberPhotos)) {
            id = dto.id;
            name = dto.name;
            classId = dto.classId;
            // A null type keeps the previous discussType. A name that is not an enum constant
            // falls back to temporary; valueOf is case-sensitive.
            if (dto.type != null) {
                try {
                    discussType = DiscussType.valueOf(dto.type);
                } catch (IllegalArgumentException e) {
                    discussType = DiscussType.temporary;
                }
            }
            owner = dto.ownerId;
            modifiedTime = dto.version;
            mine = dto.isMine();
            this.memberPhotos = memberPhotos;
            if (doSave) {
                save();
            }
            return true;
        }
        return false;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DiscussProfile{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", classId='" + classId + '\'' +
                ", owner='" + owner + '\'' +
                ", modifiedTime=" + modifiedTime +
                ", itemsModifiedTime=" + itemsModifiedTime +
                ", mine=" + mine +
                ", discussType=" + discussType +
                '}';
    }
}
