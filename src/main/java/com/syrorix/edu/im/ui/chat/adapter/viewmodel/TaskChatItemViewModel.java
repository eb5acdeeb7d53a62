/*
 * Builds the display state of a task-style chat message from its extra data: an icon URI, a title
 * with a localized type prefix, a "forwarded from" label, and the task id and sub type. The
 * constructor derives all of these once. resolveIcon is static and depends only on the message.
 * onItemClick later reads the stored taskId, subType and title to route either to a homework,
 * notice or vote page or to a patrol or capture screen.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.chat.detail.CaptureAttentionFragment;
import com.syrorix.edu.im.ui.chat.detail.CapturePassFragment;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.entity.LTMessage;

import unnamed.DensityUtil;
import unnamed.ImageLoadOptions;
import unnamed.NotificationController;
import unnamed.RouteConstants;
import unnamed.UrlUtil;

public class TaskChatItemViewModel extends BaseChatItemViewModel {
    public final String iconUrl;
    public final String title;
    public final String forwardFrom;
    public final String taskId;
    public final int strokeWidth;
    /**
     * True only when the extra's type is exactly "exception"; it stays false when the message has
     * no extra.
     */
    public boolean exception;
    /**
     * Null when the "subType" key is missing or matches none of the enum's wire strings.
     */
    public SubType subType;

    public TaskChatItemViewModel(LTMessage item, MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData) {
        super(item, selectionActionLiveData);
        LTMExtra taskExtra = item.getExtra();
        iconUrl = resolveIcon(item);
        strokeWidth = DensityUtil.dpToPx(getApplication(), 1.0F);
        // Stays empty for any type other than notice, homework or vote, so the title is then just
        // the inner title.
        String typePrefix = "";
        Application context = getApplication();
        if (taskExtra != null) {
            String type = taskExtra.getType();
            exception = "exception".equals(type);
            if ("notice".equals(type)) {
                typePrefix = context.getString(R.string.im_prefix_notice);
            } else if ("edu_student_homework".equals(type)) {
                typePrefix = context.getString(R.string.im_prefix_homework);
            }else if ("vote".equals(type)) {
                typePrefix = context.getString(R.string.im_prefix_vote);
            }
        }
        // The value is split on "::" and the second segment becomes the name shown. For example,
        // "x::Ms Lin" gives the forward prefix + "Ms Lin", while a value without "::" has one
        // segment and gives null.
        String extraMaster = taskExtra != null ? taskExtra.get("extra_master") : "";
        if (!TextUtils.isEmpty(extraMaster)) {
            String[] ret = extraMaster.split("::");
            forwardFrom = ret.length > 1 ? context.getString(R.string.im_prefix_forward_from) + ret[1] : null;
        } else {
            forwardFrom = null;
        }
        taskId = taskExtra != null ? taskExtra.get("id") : null;
        subType = SubType.fromValue(taskExtra != null ? taskExtra.get("subType") : null);
        String innerTitle = taskExtra != null ? taskExtra.get("title") : null;
        // A missing title is filled in only for exception messages, with separate wording for
        // patrol exceptions; other types keep whatever the extra held.
        if (TextUtils.isEmpty(innerTitle)) {
            if (isException()) {
                if (subType == SubType.patrol) {
                    innerTitle = context.getString(R.string.im_msg_patrol_exception);
                } else {
                    innerTitle = context.getString(R.string.im_msg_exception);
                }
            }
        }
        // For example, a notice with title "Sports day" becomes the notice prefix followed by
        // "Sports day".
        title = typePrefix + innerTitle;
    }

    /**
     * Returns a URI string, or null when there is no extra or the type is unknown, because
     * resource then stays 0. Exception messages prefer their own "image" value: a value starting
     * with "http" is used as is, and anything else is completed through UrlUtil. Without an image
     * they fall back to the group drawable. "leave" has an icon here but gets no title prefix in
     * the constructor.
     */
    public static String resolveIcon(LTMessage message) {
        int resource = 0;
        LTMExtra taskExtra = message.getExtra();
        if (taskExtra != null) {
            String type = taskExtra.getType();
            if ("notice".equals(type)) {
                resource = R.drawable.chat_notice;
            } else if ("edu_student_homework".equals(type)) {
                resource = R.drawable.chat_task;
            }  else if ("leave".equals(type)) {
                resource = R.drawable.chat_holiday;
            }else if ("vote".equals(type)) {
                resource = R.drawable.chat_vote;
            } else if ("exception".equals(type)) {
                String icon = taskExtra.get("image");
                if (!TextUtils.isEmpty(icon)) {
                    // 完整地址直接使用,相对路径需补全
                    if (icon.startsWith("http")) {
                        return icon;
                    }
                    return UrlUtil.getFullUrl(icon);
                }
                resource = R.drawable.chat_custom_group;
            }
        }
        return resource != 0 ? ImageLoadOptions.getResourceUri(resource) : null;
    }

    public boolean isException() {
        return exception;
    }

    /**
     * Passes the task id under "id", the same key the other routes use.
     */
    public final void openPatrolIssue() {
        Bundle args = new Bundle();
        args.putString("id", taskId);
        NotificationController.INSTANCE.getRouter().navigate(getActivity(), RouteConstants.Paths.PATROL_ISSUE, args);
    }

    /**
     * The extra type is checked first. Only types other than homework, notice and vote reach the
     * subType branch. There, electronic_fence or a null subType does nothing. Nothing happens when
     * the message has no extra.
     */
    public void onItemClick(View v) {
        LTMExtra taskExtra = message.getExtra();
        if (taskExtra != null) {
            String type = taskExtra.getType();
            if ("edu_student_homework".equals(type)) {
                Bundle args = new Bundle();
                args.putString("id", taskId);
                NotificationController.INSTANCE.getRouter().navigate(getActivity(), RouteConstants.Paths.STUDENT_HOMEWORK, args);
            } else if ("notice".equals(type)) {
                Bundle args = new Bundle();
                args.putString("id", taskId);
                NotificationController.INSTANCE.getRouter().navigate(getActivity(), RouteConstants.Paths.STUDENT_NOTICE, args);
            } else if ("vote".equals(type)) {
                Bundle args = new Bundle();
                args.putString("id", taskId);
                NotificationController.INSTANCE.getRouter().navigate(getActivity(), RouteConstants.Paths.VOTE, args);
            } else {
                if (subType == SubType.patrol) {
                    openPatrolIssue();
                } else if (subType == SubType.attention) {
                    // The composed title, prefix included, is reused as the page title of the
                    // placeholder screen.
                    PlaceholderActivity.start(getActivity(), title, CaptureAttentionFragment.class, CaptureAttentionFragment.createArguments(taskId));
                } else if (subType == SubType.pass_temperature) {
                    PlaceholderActivity.start(getActivity(), title, CapturePassFragment.class, CapturePassFragment.createArguments(taskId));
                }
            }
        }
    }

    public enum SubType {
        attention("attention"),
        patrol("patrol:exception"),
        electronic_fence("electronic-fence"),
        pass_temperature("pass:temperature:exception"),
        ;
        public String value;

        SubType(String value) {
            this.value = value;
        }

        /**
         * Does an exact, case-sensitive match against wire strings such as "patrol:exception". A
         * null input matches nothing and returns null.
         */
        public static SubType fromValue(String value) {
            for (SubType subType : values()) {
                if (subType.value.equals(value)) {
                    return subType;
                }
            }
            return null;
        }
    }
}
