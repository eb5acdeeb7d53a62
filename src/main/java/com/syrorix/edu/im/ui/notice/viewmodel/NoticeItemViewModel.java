/*
 * Wraps one PushMessage as a row of the notice list, giving the layout its title, content,
 * relative time, read state and a type-specific icon. Tapping a row, or NoticeListActivity finding
 * its pending id, goes through markReadAndOpen. That marks the message read, cancels its system
 * notification and routes by type through navigateToDetail, which openDetail also uses given just
 * an id and type. Long-pressing offers a delete that calls back into
 * NoticeListActivity.removeMessage.
 */
package com.syrorix.edu.im.ui.notice.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;

import unnamed.RouteConstants;
import unnamed.DensityUtil;
import unnamed.MessageRepository;
import unnamed.App;
import unnamed.ImageLoadOptions;
import unnamed.DateUtils;
import unnamed.ToastUtil;
import unnamed.ConstantTable;
import unnamed.NotificationController;

public class NoticeItemViewModel extends ViewModelObservable {

    /**
     * The entity is marked read here and deleted from the box by NoticeListActivity.removeMessage.
     */
    public final PushMessage message;

    public NoticeItemViewModel(@NonNull PushMessage message) {
        super(App.INSTANCE.getApplication());

        this.message = message;
    }

    public void onItemClick(View v) {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {

            markReadAndOpen(activity);
        }
    }

    public String getTitle() {
        return message.getTitle();
    }

    public String getIcon() {
        // A null type returns the generic icon before the switch, which would throw on a null
        // enum.
        if (message.getType() == null) {
            return ImageLoadOptions.getResourceUri(R.drawable.icon_notice);
        }
        int placeholder;
        switch (message.getType()) {
            case TYPE_PATROL_TASK:
            case TYPE_PATROL_ORDER:
                placeholder = R.drawable.img_notice_patrol;
                break;

            case TYPE_VISIT_UPDATE:
                placeholder = R.drawable.img_notice_visit;
                break;

            case TYPE_SIGN:
            case TYPE_UN_SIGN:
                placeholder = R.drawable.img_notice_sign;
                break;

            case TYPE_CLASS_MOMENTS:
                placeholder = R.drawable.img_moment;
                break;

            case TYPE_LEAVE_APPROVE:
            case TYPE_LEAVE_REMIND:
                placeholder = R.drawable.icon_zhzx;
                break;
            case TYPE_STUDENT_LEAVE_CREATE:
            case TYPE_STUDENT_LEAVE_RECEIPT:
                placeholder = R.drawable.icon_xsqj;
                break;

            case TYPE_SCHOOL_NOTICE:
                placeholder = R.drawable.icon_notice_school;
                break;

            default:
                placeholder = R.drawable.icon_notice;
                break;
        }

        return ImageLoadOptions.getResourceUri(placeholder);
    }

    public int getIconSize() {
        // 21dp converted to pixels for the activity's display density.
        return DensityUtil.dpToPx(getActivity(), 21);
    }

    public String getTime() {
        // Measured against App.now each time the binding reads it, so the text reflects when it
        // was evaluated.
        return DateUtils.formatRelativeTime(App.INSTANCE.now(), message.getTime());
    }

    public String getContent() {
        return message.getMsg();
    }

    @Bindable
    public boolean isRead() {
        return message.isRead();
    }

    public boolean onItemLongClick(View v) {

        final Context context = v.getContext();
        String[] items = new String[]{context.getString(R.string.delete)};
        new AlertDialog.Builder(context).setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items), (dialog, which) -> {
            // Delete only acts inside NoticeListActivity; in any other context choosing it just
            // closes the dialog.
            if (context instanceof NoticeListActivity) {
                NoticeListActivity activity = (NoticeListActivity) getActivity();
                if (activity != null) {

                    activity.removeMessage(this);
                }
            }
        }).create().show();

        // Returning true consumes the long click, so no click follows it.
        return true;
    }

    public void markReadAndOpen(Context context) {
        String id = message.getId();
        NotifyType type = message.getType();

        // mark it read
        App.INSTANCE.getRepository(MessageRepository.class).markRead(message);
        // READ_BR lets the bound row restyle without rebuilding the list.
        notifyPropertyChanged(ConstantTable.READ_BR);

        if (id != null) {
            // The system notification is cancelled under the id's hashCode; a null id skips this.
            NotificationManagerCompat.from(context).cancel(id.hashCode());
        }

        // Example: TYPE_SIGN with a null id still opens, putting a null "id" in the bundle;
        // TYPE_VISIT_UPDATE with a null id shows the failure toast; a null type always fails.
        if (type == NotifyType.TYPE_SIGN || (id != null && type != null)) {
            // open
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("date", message.getDate());

            navigateToDetail(context, bundle, type);
        } else {
            ToastUtil.show(getActivity(), context.getString(R.string.im_query_detail_fail));
        }
    }

    public static void openDetail(Context context, @NonNull String id, @NonNull NotifyType type) {
        // Only "id" is passed here; unlike markReadAndOpen, no "date" goes into the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);

        navigateToDetail(context, bundle, type);
    }

    public static void navigateToDetail(Context context, @NonNull Bundle bundle, @NonNull NotifyType type) {
        // Switching on a null enum throws NullPointerException, hence @NonNull. Types with no
        // case, such as TYPE_UN_SIGN, navigate nowhere and return quietly.
        switch (type) {

            case TYPE_PATROL_ORDER:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.PATROL_ISSUE, bundle);
                break;

            case TYPE_PATROL_TASK:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.PATROL_DETAIL, bundle);
                break;

            case TYPE_VISIT_UPDATE:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.VISIT_DETAIL, bundle);
                break;

            case TYPE_SIGN:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.SIGN_DETAIL, bundle);
                break;

            case TYPE_CLASS_MOMENTS:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.MOMENT, bundle);
                break;

            case TYPE_LEAVE_APPROVE:
            case TYPE_LEAVE_REMIND:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.TEACHER_LEAVE, bundle);
                break;

            case TYPE_STUDENT_LEAVE_CREATE:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.STUDENT_LEAVE_CREATE, bundle);
                break;
            case TYPE_STUDENT_LEAVE_RECEIPT:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.STUDENT_LEAVE_RECEIPT, bundle);
                break;

            case TYPE_SCHOOL_NOTICE:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.SCHOOL_NOTICE, bundle);
                break;

            case TYPE_TAKER:
                NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.TAKER_DETAIL, bundle);
                break;
        }
    }
}
