/*
 * Stores one run of a patrol: the site, task and time range, the completion time, extra notes and
 * images, and whether it is a local cache. It has a to-one link to its Patrol and a to-many list
 * of per-item records.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import unnamed.PatrolRecordInfo;

@Entity
public class PatrolRecord {
    /**
     * Store key; the id field below is an ordinary stored value, not the key.
     */
    public long _id;
    public long id; // 巡查id
    public boolean isCache; // 是否是本地缓存
    public long patrolCacheId; // 巡查缓存ID
    public long taskId; // 任务id
    public String timeRange; // 时间区间
    public long time; // 完成时间
    public String extraDesc; // 额外描述
    public String extraImagesUrlOrPath; // 额外路径

    public ToMany<PatrolObjectRecord> patrolObjectRecords = new ToMany<>(this, PatrolRecordInfo.patrolObjectRecords);

    public ToOne<Patrol> patrol = new ToOne<>(this, PatrolRecordInfo.patrol);

    public transient BoxStore __boxStore;
}
