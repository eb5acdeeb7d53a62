/*
 * Holds one gate pass record from the server as plain fields, with no behaviour.
 */
package unnamed;

import java.util.Date;

/**
 * One pick-up pass at the school gate (GET edu-server/passes): the person who took the pupil, their
 * relationship, phone and photo, the direction ("in" or "out") and the time.
 */
public class PassRecord {
    public String name;
    public String relationship;
    public String phone;
    public String photo;
    public String type;
    public Date passTime;
}
