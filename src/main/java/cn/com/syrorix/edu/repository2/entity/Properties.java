/*
 * A stored record that holds the two robot ids as plain strings.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

/**
 * Ids of the robot account that the server assigns to this installation.
 */
@Entity
public class Properties {
    public long _id;
    public String robotPmId;
    public String robotUserId;
}
