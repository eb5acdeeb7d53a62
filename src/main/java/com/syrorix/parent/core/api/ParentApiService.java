/*
 * Declares the Retrofit HTTP endpoints the app calls for people attached to a student, classes,
 * class moments with their likes and comments, meal recipes, votes and groups. Each method returns
 * an RxJava Observable wrapping a Result envelope, and the request goes out only once the
 * Observable is subscribed. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface. Most paths start with edu-server, oa-server or
 * im-server. Paged queries pass the page index as pi and the page size as ps.
 */
package com.syrorix.parent.core.api;

import com.syrorix.net.model.Result;
import com.syrorix.parent.core.model.circle.ClassCircleInfo;
import com.syrorix.parent.core.model.circle.ClassCircleMessageInfo;
import com.syrorix.parent.core.model.circle.ClassMomentDTO;
import com.syrorix.parent.core.model.circle.CommentDTO;
import com.syrorix.parent.core.model.classm.ClassInfo;
import com.syrorix.parent.core.model.classm.TakerDTO;
import com.syrorix.parent.core.model.parent.TakerInfo;
import com.syrorix.parent.core.model.recipe.MealTypeInfo;
import com.syrorix.parent.core.model.recipe.RecipeInfo;
import com.syrorix.parent.core.model.vote.VoteDTO;
import com.syrorix.parent.core.model.vote.VoteGroupInfo;
import com.syrorix.parent.core.model.vote.VoteInfo;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;

public interface ParentApiService {
    /**
     * 家长查询家长或老师信息
     */
    @GET("edu-server/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("studentId") String studentId, @Query("filter") String filter,
                                                    @Query("pi") int pageIndex, @Query("ps") int pageSize);

    @GET("edu-server/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("phone") String phone, @Query("name") String name);

    /**
     * Looks up one taker by id under the api/ prefix rather than edu-server. The response is still
     * typed as a list, so callers read the entry out of the returned ArrayList.
     */
    @GET("api/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("id") String id);


    /**
     * 家长增加家长或老师
     */
    @POST("edu-server/students/{studentId}/takers")
    Observable<Result> addTaker(@Path("studentId") String studentId, @Body TakerDTO takerDTO);

    /**
     * 家长删除家长或老师
     * <p>
     * 参数 studentId 学生标识，takerId 家长和老师的标识
     */
    @DELETE("edu-server/students/{studentId}/takers/{takerId}")
    Observable<Result> deleteTaker(@Path("studentId") String studentId, @Path("takerId") String takerId);

    /**
     * 家长修改自己或者老师的信息
     *
     * @param studentId 学生标识
     */
    @PUT("edu-server/students/{studentId}/takers")
    Observable<Result> updateTaker(@Path("studentId") String studentId, @Body TakerDTO takerDTO);


    /**
     * 查询所有班级
     */
    @GET("edu-server/classes/all")
    Observable<Result<ArrayList<ClassInfo>>> allClasses();

    /**
     * 查询班级班圈
     */
    @GET("oa-server/moments")
    Observable<Result<ArrayList<ClassCircleInfo>>> classMoments(@Query("selectedUserId") String selectedUserId, @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);

    /**
     * 查询班级班圈
     */
    @GET("oa-server/moments")
    Observable<Result<ArrayList<ClassCircleInfo>>> classMomentById(@Query("id") String id, @Query("selectedUserId") String selectedUserId, @Query("userId") String userId);

    /**
     * 查询班级班圈所有消息
     */
    @GET("oa-server/moments/messages")
    Observable<Result<ArrayList<ClassCircleMessageInfo>>> classMomentsMessage(@Query("userId") String userId, @Query("startTime") String startTime);

    /**
     * 增加班级班圈
     */
    @POST("oa-server/moments")
    Observable<Result> classMoments(@Body ClassMomentDTO classMomentDTO);

    /**
     * 删除班级班圈
     */
    @DELETE("oa-server/moments/{id}")
    Observable<Result> deleteClassMoment(@Path("id") String id);


    //    点赞
    @POST("oa-server/moments/{classMomentId}/likes")
    Observable<Result<String>> momentLikes(@Path("classMomentId") String classMomentId);

    /**
     * 删除点赞
     */
    @DELETE("oa-server/moments/likes/{id}")
    Observable<Result> deleteLikes(@Path("id") String id);

    //    评论
    @POST("oa-server/moments/{classMomentId}/comments")
    Observable<Result<String>> addMomentComment(@Path("classMomentId") String classMomentId, @Body CommentDTO commentDTO);

    /**
     * 删除评论
     */
    @DELETE("oa-server/moments/comments/{id}")
    Observable<Result> deleteMomentComment(@Path("id") String id);

    //    班圈封面
    @POST("oa-server/moments/covers")
    Observable<Result> momentCover(@Query("photo") String photo);

    //    食谱选项
    @GET("oa-server/recipes/meal-types")
    Observable<Result<ArrayList<MealTypeInfo>>> mealTypes(@Query("organizationId") String organizationId);

    //    食谱日期列表
    @GET("oa-server/recipes/days")
    Observable<Result<ArrayList<Date>>> recipePoints(@Query("organizationId") String organizationId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //    食谱列表
    @GET("oa-server/recipes")
    Observable<Result<ArrayList<RecipeInfo>>> recipes(@Query("organizationId") String organizationId, @Query("startTime") String startTime,
                                                      @Query("endTime") String endTime);


    /**
     * 增加食谱点赞
     */
    @POST("oa-server/recipes/likes/{dishId}")
    Observable<Result> addDishLike(@Path("dishId") String dishId);

    /**
     * 删除食谱点赞
     */
    @DELETE("oa-server/recipes/likes/{dishId}")
    Observable<Result> deleteDishLike(@Path("dishId") String dishId);

    /**
     * 查询我的投票，参数 filter 过滤条件 pi 页码 ps 页大小
     */
    @GET("oa-server/votes")
    Observable<Result<ArrayList<VoteInfo>>> votes(@Query("filter") String filter, @Query("pi") int filter_pi, @Query("ps") int filter_ps);

    /**
     * 查询唯一投票，参数 id 编号，userId 用户
     */
    @GET("oa-server/votes")
    Observable<Result<VoteInfo>> voteById(@Query("userId") String userId, @Query("id") String id);

    /**
     * 增加一个投票
     */
    @POST("oa-server/votes")
    Observable<Result> addVote(@Body VoteDTO voteDTO);

    /**
     * 删除投票
     */
    @DELETE("oa-server/votes/{id}")
    Observable<Result> deleteVote(@Path("id") String id);

    //    提交投票
    @POST("oa-server/votes/results")
    Observable<Result> addVoteResults(@Body ArrayList<String> optionIds);

    /**
     * 查询待办投票数量
     */
    @GET("oa-server/votes/todo-count")
    Observable<Result<Integer>> voteTodoCount(@Query("userId") String userId);

    //    查询群组
    @GET("im-server/groups")
    Observable<Result<ArrayList<VoteGroupInfo>>> groups();


}
