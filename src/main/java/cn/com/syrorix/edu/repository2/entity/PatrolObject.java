/*
 * Stores one checkpoint of a patrol, with a description, whether a photo is required and a
 * last-update time, plus a to-one link back to its Patrol.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import unnamed.PatrolObjectInfo;

@Entity
public class PatrolObject {
    public long id; // 巡查对象
    public String name; // 巡查点
    public String desc; // 巡查额外说明
    public boolean imgForce; // 图片是否必要
    public long lastUpdateTime; // 最新更新时间

    /**
     * The target's id is what the cursor stores as patrolId.
     */
    public ToOne<Patrol> patrol = new ToOne<>(this, PatrolObjectInfo.patrol);

    public transient BoxStore __boxStore;
}
