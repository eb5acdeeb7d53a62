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

import unnamed.a33;
import unnamed.i33;
import unnamed.j33;
import unnamed.m33;
import unnamed.n33;
import unnamed.pi2;
import unnamed.v23;
import unnamed.w23;

/**
 * Every {name} in a path has a parameter annotated with the same name, so rename both together.
 * Several methods share one path and one name, and callers pick between them only by their
 * arguments: takers, classMoments, and the pair votes and voteById. Paged lookups send the page
 * number as "pi" and the page size as "ps".
 */
public interface ParentApiService {
    /**
     * 家长查询家长或老师信息
     */
    @a33("edu-server/takers")
    pi2<Result<ArrayList<TakerInfo>>> takers(@n33("studentId") String studentId, @n33("filter") String filter,
                                                    @n33("pi") int pageIndex, @n33("ps") int pageSize);

    /**
     * Same path as the paged lookup above, but this one sends only phone and name, with no paging
     * values. It differs from the other overloads by argument count alone, so another two-String
     * takers method would not compile.
     */
    @a33("edu-server/takers")
    pi2<Result<ArrayList<TakerInfo>>> takers(@n33("phone") String phone, @n33("name") String name);

    /**
     * This is the only path here without a service prefix ("api/" rather than "edu-server/"). Its
     * single String argument keeps it apart from the other takers overloads.
     */
    @a33("api/takers")
    pi2<Result<ArrayList<TakerInfo>>> takers(@n33("id") String id);


    /**
     * 家长增加家长或老师
     */
    @i33("edu-server/students/{studentId}/takers")
    pi2<Result> addTaker(@m33("studentId") String studentId, @v23 TakerDTO takerDTO);

    /**
     * 家长删除家长或老师
     * <p>
     * 参数 studentId 学生标识，takerId 家长和老师的标识
     */
    @w23("edu-server/students/{studentId}/takers/{takerId}")
    pi2<Result> deleteTaker(@m33("studentId") String studentId, @m33("takerId") String takerId);

    /**
     * 家长修改自己或者老师的信息
     *
     * @param studentId 学生标识
     */
    @j33("edu-server/students/{studentId}/takers")
    pi2<Result> updateTaker(@m33("studentId") String studentId, @v23 TakerDTO takerDTO);


    /**
     * 查询所有班级
     */
    @a33("edu-server/classes/all")
    pi2<Result<ArrayList<ClassInfo>>> allClasses();

    /**
     * 查询班级班圈
     */
    @a33("oa-server/moments")
    pi2<Result<ArrayList<ClassCircleInfo>>> classMoments(@n33("selectedUserId") String selectedUserId, @n33("filter") String filter, @n33("pi") int pi, @n33("ps") int ps);

    /**
     * 查询班级班圈
     */
    @a33("oa-server/moments")
    pi2<Result<ArrayList<ClassCircleInfo>>> classMomentById(@n33("id") String id, @n33("selectedUserId") String selectedUserId, @n33("userId") String userId);

    /**
     * 查询班级班圈所有消息
     */
    @a33("oa-server/moments/messages")
    pi2<Result<ArrayList<ClassCircleMessageInfo>>> classMomentsMessage(@n33("userId") String userId, @n33("startTime") String startTime);

    /**
     * 增加班级班圈
     */
    @i33("oa-server/moments")
    pi2<Result> classMoments(@v23 ClassMomentDTO classMomentDTO);

    /**
     * 删除班级班圈
     */
    @w23("oa-server/moments/{id}")
    pi2<Result> deleteClassMoment(@m33("id") String id);


    //    点赞
    @i33("oa-server/moments/{classMomentId}/likes")
    pi2<Result<String>> momentLikes(@m33("classMomentId") String classMomentId);

    /**
     * 删除点赞
     */
    @w23("oa-server/moments/likes/{id}")
    pi2<Result> deleteLikes(@m33("id") String id);

    //    评论
    @i33("oa-server/moments/{classMomentId}/comments")
    pi2<Result<String>> addMomentComment(@m33("classMomentId") String classMomentId, @v23 CommentDTO commentDTO);

    /**
     * 删除评论
     */
    @w23("oa-server/moments/comments/{id}")
    pi2<Result> deleteMomentComment(@m33("id") String id);

    //    班圈封面
    @i33("oa-server/moments/covers")
    pi2<Result> momentCover(@n33("photo") String photo);

    //    食谱选项
    @a33("oa-server/recipes/meal-types")
    pi2<Result<ArrayList<MealTypeInfo>>> mealTypes(@n33("organizationId") String organizationId);

    //    食谱日期列表
    @a33("oa-server/recipes/days")
    pi2<Result<ArrayList<Date>>> recipePoints(@n33("organizationId") String organizationId, @n33("startTime") String startTime, @n33("endTime") String endTime);

    //    食谱列表
    @a33("oa-server/recipes")
    pi2<Result<ArrayList<RecipeInfo>>> recipes(@n33("organizationId") String organizationId, @n33("startTime") String startTime,
                                                      @n33("endTime") String endTime);


    /**
     * 增加食谱点赞
     */
    @i33("oa-server/recipes/likes/{dishId}")
    pi2<Result> addDishLike(@m33("dishId") String dishId);

    /**
     * 删除食谱点赞
     */
    @w23("oa-server/recipes/likes/{dishId}")
    pi2<Result> deleteDishLike(@m33("dishId") String dishId);

    /**
     * 查询我的投票，参数 filter 过滤条件 pi 页码 ps 页大小
     */
    @a33("oa-server/votes")
    pi2<Result<ArrayList<VoteInfo>>> votes(@n33("filter") String filter, @n33("pi") int filter_pi, @n33("ps") int filter_ps);

    /**
     * 查询唯一投票，参数 id 编号，userId 用户
     */
    @a33("oa-server/votes")
    pi2<Result<VoteInfo>> voteById(@n33("userId") String userId, @n33("id") String id);

    /**
     * 增加一个投票
     */
    @i33("oa-server/votes")
    pi2<Result> addVote(@v23 VoteDTO voteDTO);

    /**
     * 删除投票
     */
    @w23("oa-server/votes/{id}")
    pi2<Result> deleteVote(@m33("id") String id);

    //    提交投票
    @i33("oa-server/votes/results")
    pi2<Result> addVoteResults(@v23 ArrayList<String> optionIds);

    /**
     * 查询待办投票数量
     */
    @a33("oa-server/votes/todo-count")
    pi2<Result<Integer>> voteTodoCount(@n33("userId") String userId);

    //    查询群组
    @a33("im-server/groups")
    pi2<Result<ArrayList<VoteGroupInfo>>> groups();


}
