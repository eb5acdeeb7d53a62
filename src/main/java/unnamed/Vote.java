/*
 * Plain feed fields; hasVoted is a boxed Boolean, so it can be null as well as true or false, and
 * readers must handle all three.
 */
package unnamed;

import java.util.Date;

/**
 * A class vote as a row of the updates feed: its text, author and whether the guardian has voted.
 */
public class Vote {
    public String id;
    public String content;
    public String createBy;
    public String createByName;
    public String createByPhotoUrl;
    public Date createTime;
    public Boolean hasVoted;
}
