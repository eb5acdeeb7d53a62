/*
 * Holds only the nested Paths enum. Its constants carry no data, so each destination is told apart
 * by the constant alone.
 */
package unnamed;

/**
 * The places a notification or a notice can lead to. NotificationController.getRouter() hands each
 * one to the route handler that the app registered.
 */
public class RouteConstants {

    /**
     * One destination each. The parent app handles MY_INFO, TAKER_DETAIL, VISIT_DETAIL,
     * STUDENT_LEAVE_RECEIPT, STUDENT_HOMEWORK, STUDENT_NOTICE, VOTE and MOMENT; the patrol, sign,
     * teacher-leave and school-notice places belong to the teacher app.
     */
    public enum Paths {
        MY_INFO,
        TAKER_DETAIL,
        VISIT_DETAIL,
        STUDENT_LEAVE_CREATE,
        STUDENT_LEAVE_RECEIPT,
        STUDENT_HOMEWORK,
        STUDENT_NOTICE,
        SCHOOL_NOTICE,
        VOTE,
        MOMENT,
        PATROL_ISSUE,
        PATROL_DETAIL,
        SIGN_DETAIL,
        TEACHER_LEAVE
    }
}
