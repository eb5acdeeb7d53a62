/*
 * Plain fields with no behavior; one class serves as both the create body and the cancel body, and
 * id and status tell them apart.
 */
package unnamed;

/**
 * Body of POST edu-server/visitors/logs (a new application, status "P") and PUT
 * edu-server/visitors/logs (status "C" cancels the visit of that id).
 */
public class VisitRequest {
    public String id;
    /**
     * A Visit.Type name.
     */
    public String type;
    public String status;
    public String name;
    public String idCard;
    public String phone;
    public String photo;
    public String plateNumber;
    public String remark;
    /**
     * Start and end as Visit.TIME_FORMAT text.
     */
    public String startTime;
    public String endTime;
    /**
     * Ids of the interviewee and organization, where Visit carries their names.
     */
    public String intervieweeId;
    public String organizationId;
}
