/*
 * Stores the result of checking one patrol item, with pass or fail, a description and an image
 * location, linked by to-one relations to its PatrolRecord and to the PatrolObject that was
 * checked.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import unnamed.PatrolObjectRecordInfo;

@Entity
public class PatrolObjectRecord {
    public long id;
    public boolean isOk; // 是否通过
    public String desc; // 描述
    public String imagesUrlOrPath; // 图片地址

    public ToOne<PatrolRecord> patrolRecord = new ToOne<>(this, PatrolObjectRecordInfo.patrolRecord);
    public ToOne<PatrolObject> patrolObject = new ToOne<>(this, PatrolObjectRecordInfo.patrolObject);

    public transient BoxStore __boxStore;
}
