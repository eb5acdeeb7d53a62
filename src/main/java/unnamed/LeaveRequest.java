/*
 * Carries a leave's fields to the server for creating, editing or cancelling it, with the days
 * listed as DateItem entries. Each DateItem carries its own operation, so one request can add,
 * retype and remove days together.
 */
package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Body of POST oa-server/student-leaves (create) and PUT oa-server/student-leaves (edit or
 * cancel). Fields left null are not sent.
 */
public class LeaveRequest {
    public String id;
    /**
     * The leave type's name.
     */
    public String type;
    public String reason;
    public String studentId;
    /**
     * A LeaveRecord.LeaveStatus name: P when an edit resubmits, C to cancel.
     */
    public String status;
    public String createBy;
    public String modifyBy;
    /**
     * Start and end as "yyyy-MM-dd HH:mm:ss", used by the date-range form.
     */
    public String startTime;
    public String endTime;
    /**
     * A Float, so a count such as 1.5 fits, and null leaves it out of the body.
     */
    public Float day;
    public List<String> photos;
    public List<DateItem> dates;

    /**
     * One day of the request. operation says what to do with it: "a" add, "u" change its type,
     * "d" remove it; id names the stored day for "u" and "d".
     */
    public static class DateItem {
        public String id;
        public Date date;
        /**
         * A LeaveRecord.LeaveDate type code.
         */
        public Integer type;
        public String operation;

        public DateItem(String id, Date date, Integer type, String operation) {
            this.id = id;
            this.date = date;
            this.type = type;
            this.operation = operation;
        }
    }
}
