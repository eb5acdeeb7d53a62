/*
 * Stores a patrol site with its name, address, area and QR code id, and owns a one-to-many list of
 * PatrolObject items through an ObjectBox relation.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import unnamed.PatrolInfo;

@Entity
public class Patrol {
    public long id; // 巡查地点
    public String name; // 巡查名
    public String address; // 巡查地址
    public long areaId; // 巡查区域id
    public String areaName; // 巡查区域
    public String qrCodeId; // 二维码id

    public ToMany<PatrolObject> patrolObjects = new ToMany<>(this, PatrolInfo.patrolObjects);

    /**
     * Set by the cursor on put; transient keeps it out of the stored properties.
     */
    public transient BoxStore __boxStore;
}
