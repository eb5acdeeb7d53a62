/*
 * Declares the HTTP calls the client makes to its backend, as a Retrofit interface. Retrofit
 * builds the implementation and turns each annotation into a method, path, query, header or body.
 * Each method returns a Call that has not run yet; the caller runs it with execute() or enqueue().
 * Most replies are read into an IResponse wrapper around the typed data, but requestToken and
 * download read their own types. Paths are relative, so a call goes to the base URL of the
 * Retrofit instance that created the service.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every method call gives a new Call object, and a Call runs only once, so a retry needs clone()
 * or a fresh method call.
 */
public interface ApiService {
    @DELETE("api/questionnaires/{id}")
    Call<IResponse<String>> deleteQuestionnaire(@Path("id") String id);

    @GET("api/questionnaires")
    Call<IResponse<FormData>> getQuestionnaire(@Query("id") String id, @Query("userId") String userId, @Query("mine") Boolean mine);

    @GET("oa-server/notices/info/{id}")
    Call<IResponse<Notice>> getNotice(@Path("id") String id);

    /**
     * pi and ps are primitive ints, so they are always sent, unlike the String parameters, which
     * are left out when null.
     */
    @GET("oa-server/notices/out/guardian")
    Call<IResponse<List<Notice>>> getGuardianNotices(@Query("organizationId") String organizationId, @Query("studentId") String studentId, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @POST("im-server/friends")
    Call<IResponse<Void>> addFriend(@Body FriendRequest friendRequest);

    @GET("edu-server/visitors/interviewee")
    Call<IResponse<Interviewee>> findInterviewee(@Query("name") String name, @Query("phone") String phone);

    @GET("oa-server/student-leaves/initiated-by-me")
    Call<IResponse<List<LeaveRecord>>> getMyLeaves(@Query("studentId") String studentId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @GET("oa-server/notices/out/teacher")
    Call<IResponse<List<Notice>>> getTeacherNotices(@Query("organizationId") String organizationId, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    /**
     * Same path as createVisitor, but sent with PUT; the body is passed raw, so its content type
     * comes from the RequestBody the caller builds.
     */
    @PUT("edu-server/visitors/visitors")
    Call<IResponse<Boolean>> updateVisitor(@Body RequestBody payload);

    /**
     * Registers the signed-in user as a visitor (a multipart form: userId, name, phoneNumber,
     * vehicleNumber, idCode, and photoId or the photo file attachment).
     */
    @POST("edu-server/visitors/visitors")
    Call<IResponse<Boolean>> createVisitor(@Body RequestBody payload);

    /**
     * All schools (id, name, address), e.g. to pick one to visit.
     */
    @GET("edu-server/schools?ps=-1")
    Call<IResponse<List<School>>> getSchools();

    @POST("oa-server/notices/read")
    Call<IResponse<String>> markNoticeRead(@Body MarkReadRequest markReadRequest);

    /**
     * The platform is fixed in the path, and this call carries its own Authorization header
     * instead of taking one from elsewhere.
     */
    @GET("common-server/apps/checkVersion?platform=android")
    Call<IResponse<VersionInfo>> checkVersion(@Header("Authorization") String authorization, @Query("pkgName") String packageName, @Query("env") String env);

    @GET("api/school-maps")
    Call<IResponse<String>> getSchoolMap(@Query("schoolId") String schoolId);

    /**
     * Among the optional filters, template is a primitive boolean and is always sent, while the
     * Boolean and String filters are left out of the URL when they are null.
     */
    @GET("api/questionnaires")
    Call<IResponse<List<FormSummary>>> getQuestionnaires(@Query("schoolId") String schoolId, @Query("userId") String userId, @Query("studentId") String studentId, @Query("template") boolean template, @Query("mine") Boolean mine, @Query("published") Boolean published, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("groupId") String groupId, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @GET("edu-server/passes/{id}")
    Call<IResponse<CapturePassRecord>> getPass(@Path("id") String id);

    @PUT("im-server/groups")
    Call<IResponse<DiscussProfileDto>> updateGroup(@Body GroupRequest groupRequest);

    @POST("api/questionnaires")
    Call<IResponse<String>> createQuestionnaire(@Body FormData questionnaire);

    /**
     * The reply is read straight into OAuthTokenSource with no IResponse wrapper; each entry of
     * fields becomes one form-encoded field, next to the explicit Authorization header.
     */
    @POST("auth-server/oauth/token")
    @FormUrlEncoded
    Call<OAuthTokenSource> requestToken(@Header("Authorization") String authorization, @FieldMap Map<String, String> fields);

    @GET("api/accounts/{accountId}/classes")
    Call<IResponse<List<ClassGroup>>> getAccountClasses(@Path("accountId") String accountId, @Query("myAccountId") String myAccountId);

    /**
     * The list of member ids is written as the request body by the converter that the Retrofit
     * instance was built with.
     */
    @POST("im-server/groups/{groupId}/members")
    Call<IResponse<Void>> addGroupMembers(@Path("groupId") String groupId, @Body List<String> memberIds);

    @PUT("oa-server/student-leaves")
    Call<IResponse<String>> updateLeave(@Body LeaveRequest leaveRequest);

    @PUT("api/questionnaires/{id}/status")
    Call<IResponse<String>> updateQuestionnaireStatus(@Path("id") String id, @Body QuestionnaireStatus questionnaireStatus);

    /**
     * The data is a list of lists of District, filtered by the parent id.
     */
    @GET("api/districts")
    Call<IResponse<List<List<District>>>> getDistricts(@Query("pid") String parentId);

    @GET("edu-server/teachers/sync/status")
    Call<IResponse<String>> getTeacherSyncStatus(@Query("organizationId") String organizationId);

    @POST("im-server/friends/{friendId}/agree")
    Call<IResponse<BaseModel>> agreeFriend(@Path("friendId") String friendId);

    /**
     * Both passwords travel as form fields in a PUT body, not in the URL.
     */
    @PUT("user-server/users/changePwd")
    @FormUrlEncoded
    Call<IResponse<String>> changePassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @POST("auth-server/sms")
    @FormUrlEncoded
    Call<IResponse<String>> sendSmsCode(@Field("phoneNumber") String phoneNumber);

    /**
     * The dictionary type name and the page size are fixed in the query string, so callers pass
     * only the organization.
     */
    @GET("common-server/dicts?ps=-1&typeName=学生请假类型")
    Call<IResponse<List<LeaveType>>> getLeaveTypes(@Query("organizationId") String organizationId);

    @POST("edu-server/visitors/logs")
    Call<IResponse<String>> addVisitorLog(@Body VisitRequest visitorLog);

    @POST("api/questionnaires/{id}/answers")
    Call<IResponse<String>> submitAnswers(@Path("id") String id, @Body QuestionnaireAnswers questionnaireAnswers);

    @GET("common-server/preferences")
    Call<IResponse<Preferences>> getPreferences();

    @GET("edu-server/students/{studentId}/guardians")
    Call<IResponse<List<FamilyMember>>> getGuardians(@Path("studentId") String studentId);

    @POST("file-server/upload")
    Call<IResponse<String>> uploadFile(@Body RequestBody payload);

    @GET("im-server/friends")
    Call<IResponse<List<BaseModel>>> getFriends();

    /**
     * The page size and type=taker are fixed in the path; the other filters are left out when
     * null.
     */
    @GET("edu-server/passes?ps=-1&type=taker")
    Call<IResponse<List<PassRecord>>> getPasses(@Query("studentId") String studentId, @Query("organizationId") String organizationId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET
    Call<ResponseBody> download(@Url String url);

    /**
     * Same path as createQuestionnaire; sent with PUT and the full FormData.
     */
    @PUT("api/questionnaires")
    Call<IResponse<String>> updateQuestionnaire(@Body FormData questionnaire);

    @GET("edu-server/teachers?ps=-1")
    Call<IResponse<List<SchoolInfo>>> getTeachers(@Query("departmentId") String departmentId);

    @GET("oa-server/homework")
    Call<IResponse<List<Homework>>> getHomeworkList(@Query("schoolId") String schoolId, @Query("teacherId") String teacherId, @Query("classId") String classId, @Query("studentId") String studentId, @Query("status") String status, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @GET("im-server/accounts")
    Call<IResponse<List<BaseModel>>> searchAccounts(@Query("filter") String filter);

    @POST("edu-server/register/guardians")
    Call<IResponse<String>> registerGuardian(@Body RegisterRequest guardianRegistration);

    @POST("common-server/crashes")
    Call<IResponse<String>> reportCrash(@Body CrashReport crashReport);

    @PUT("im-server/friends")
    Call<IResponse<BaseModel>> updateFriend(@Body FriendRequest friendRequest);

    /**
     * Same path as getHomeworkList, filtered only by id, and the data still comes back as a list.
     */
    @GET("oa-server/homework")
    Call<IResponse<List<Homework>>> getHomework(@Query("id") String id);

    @GET("user-server/users/info")
    Call<IResponse<MyProfileDto>> getUserInfo();

    /**
     * pi=1 and ps=5 in the path fix the page and its size, so only the organization and type vary.
     */
    @GET("common-server/news?isPublished=true&pi=1&ps=5")
    Call<IResponse<List<NewsItem>>> getNews(@Query("organizationId") String organizationId, @Query("type") String type);

    @GET("edu-server/students/invitation-code/{invitationCode}")
    Call<IResponse<StudentProfileSource>> getStudentByInvitationCode(@Path("invitationCode") String invitationCode);

    @GET("oa-server/notices/in")
    Call<IResponse<List<Notice>>> getIncomingNotices(@Query("organizationId") String organizationId, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @POST("oa-server/homework/completion")
    Call<IResponse<String>> submitHomeworkCompletion(@Body HomeworkReplyRequest homeworkCompletion);

    @GET("im-server/groups/{groupId}/members/{memberId}")
    Call<IResponse<ClassRoster>> getGroupMember(@Path("groupId") String groupId, @Path("memberId") String memberId);

    /**
     * The reply data is a Long, the same type that createGroup returns.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "im-server/groups/{groupId}")
    Call<IResponse<Long>> deleteGroup(@Path("groupId") String groupId);

    @GET("oa-server/notices/mine")
    Call<IResponse<List<Notice>>> getMyNotices(@Query("organizationId") String organizationId, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @DELETE("edu-server/guardians/{guardianId}/students/{studentId}")
    Call<IResponse<Void>> unbindStudent(@Path("guardianId") String guardianId, @Path("studentId") String studentId);

    @GET("api/questionnaires/{id}/statistics")
    Call<IResponse<QuestionnaireStatistics>> getQuestionnaireStatistics(@Path("id") String id);

    /**
     * The form field names are sent exactly as written, including relationShip.
     */
    @POST("edu-server/guardians/{guardianId}/students")
    @FormUrlEncoded
    Call<IResponse<Void>> bindStudent(@Path("guardianId") String guardianId, @Field("relationShip") String relationship, @Field("studentId") String studentId);

    @GET("im-server/accounts/{accountId}")
    Call<IResponse<BaseModel>> getAccount(@Path("accountId") String accountId);

    @PUT("im-server/groups/{groupId}/members")
    Call<IResponse<Void>> updateGroupMember(@Path("groupId") String groupId, @Body GroupMemberUpdate groupMemberUpdate);

    @GET("im-server/groups/{groupId}/members")
    Call<IResponse<List<ClassRoster>>> getGroupMembers(@Path("groupId") String groupId);

    @PUT("user-server/users")
    Call<IResponse<String>> updateUser(@Body ProfileUpdateRequest userUpdate);

    @PUT("oa-server/homework/completion")
    Call<IResponse<String>> updateHomeworkCompletion(@Body HomeworkReplyRequest homeworkCompletion);

    @GET("api/captures")
    Call<IResponse<CaptureAttentionRecord>> getCapture(@Query("id") String id);

    @GET("edu-server/visitors/logs")
    Call<IResponse<List<Visit>>> getVisitorLogs(@Query("id") String id, @Query("beVisited") Boolean beVisited, @Query("organizationId") String organizationId, @Query("pi") int pageIndex, @Query("ps") int pageSize);

    /**
     * The token to revoke goes in the query, next to an explicit Authorization header.
     */
    @DELETE("auth-server/oauth/token")
    Call<IResponse<String>> revokeToken(@Header("Authorization") String authorization, @Query("access_token") String accessToken);

    /**
     * lib and ps are fixed in the path; only the uid and the capture date range vary.
     */
    @GET("api/tracks?lib=2&ps=-1")
    Call<IResponse<List<CaptureRecord>>> getTracks(@Query("uid") String uid, @Query("captureDateStart") String captureDateStart, @Query("captureDateEnd") String captureDateEnd);

    @HTTP(hasBody = true, method = "DELETE", path = "im-server/groups/{groupId}/members")
    Call<IResponse<Void>> removeGroupMembers(@Path("groupId") String groupId, @Body List<String> memberIds);

    @GET("oa-server/notices/unread/guardian")
    Call<IResponse<Integer>> getUnreadNoticeCount(@Query("organizationId") String organizationId, @Query("studentId") String studentId);

    /**
     * Looks a leave up by id, yet the data is typed as a list.
     */
    @GET("oa-server/student-leaves")
    Call<IResponse<List<LeaveRecord>>> getLeave(@Query("id") String id);

    @PUT("edu-server/visitors/logs")
    Call<IResponse<String>> updateVisitorLog(@Body VisitRequest visitorLog);

    @PUT("edu-server/teachers")
    Call<IResponse<String>> updateTeacher(@Body TeacherUpdate teacherUpdate);

    @GET("oa-server/homework/completion?ps=-1")
    Call<IResponse<List<HomeworkRecord>>> getHomeworkCompletions(@Query("homeworkId") String homeworkId, @Query("studentId") String studentId);

    @POST("im-server/groups")
    Call<IResponse<Long>> createGroup(@Body GroupIdRequest groupIdRequest);

    @GET("im-server/groups/{groupId}")
    Call<IResponse<DiscussProfileDto>> getGroup(@Path("groupId") String groupId);

    @POST("oa-server/student-leaves")
    Call<IResponse<String>> createLeave(@Body LeaveRequest leaveRequest);

    @GET("edu-server/guardians/{guardianId}/students")
    Call<IResponse<List<StudentProfileSource>>> getGuardianStudents(@Path("guardianId") String guardianId);

    @GET("im-server/groups")
    Call<IResponse<List<DiscussProfileDto>>> getGroups();

    @DELETE("im-server/friends/{friendId}")
    Call<IResponse<Void>> deleteFriend(@Path("friendId") String friendId);

    /**
     * Signs a user in to the IM server (called on ImServerConfig's base URL) with the IM password
     * of its profile; data is the IM session token.
     */
    @FormUrlEncoded
    @POST("im-server/login")
    Call<IResponse<String>> imLogin(@Field("userId") String userId, @Field("password") String password);

    /**
     * Sends a chat message from the signed-in user; data is the id the server gave it.
     */
    @POST("im-server/messages")
    Call<IResponse<String>> sendMessage(@Body LTMessage message);

    /** The messages the signed-in user received after the one of the id (all without one), oldest first. */
    @GET("im-server/messages")
    Call<IResponse<List<LTMessage>>> getMessages(@Query("after") String after);

    /** Who of the receivers of the user's message (the id the server gave it) has read it. */
    @GET("im-server/messages/{messageId}/receipts")
    Call<IResponse<List<LTReceiptUser>>> getMessageReceipts(@Path("messageId") String messageId);

    /**
     * Sets the guardian's face photo, which the schools of the guardian's pupils then audit.
     */
    @PUT("edu-server/guardians/photo")
    Call<IResponse<String>> updatePhoto(@Body PhotoUpdateRequest photoUpdateRequest);

    /**
     * The audit state of the guardian's face photo at a school: "pending", "success" or "fail".
     */
    @GET("edu-server/guardians/photo/status")
    Call<IResponse<String>> getAuditStatus(@Query("schoolId") String schoolId);
}
