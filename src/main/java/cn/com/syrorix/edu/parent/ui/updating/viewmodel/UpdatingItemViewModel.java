/*
 * Turns one feed entry held in `data` into the text, colours, sizes, visibility flags and click
 * actions of a list row. The entry can be a class moment post, homework, notice, capture record,
 * pass record or vote. Every getter switches on the runtime type of `data` with instanceof, so an
 * object of any other type gets null or a fixed default. Content, class info and time text are
 * built once and cached in public fields, and negative like or comment counts mean "count again".
 * Changing `data` alone does not clear these caches. The post and homework click paths leave
 * callbacks that later update this item and refresh its bindings through notifyPropertyChanged.
 */
package cn.com.syrorix.edu.parent.ui.updating.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkDetailFragment;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkFragment;
import cn.com.syrorix.edu.parent.ui.notice.ClassNoticeListFragment;
import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeDetailViewModel;
import cn.com.syrorix.edu.parent.ui.taker.record.TakerRecordViewModel;
import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Vote;
import unnamed.DensityUtil;
import unnamed.CountRepository;
import unnamed.Param;
import unnamed.App;
import unnamed.ListChange;
import unnamed.AppRouter;
import unnamed.StudentProfileSpec;
import unnamed.ImageLoadOptions;
import unnamed.Homework;
import unnamed.DateUtils;
import unnamed.PassRecord;
import unnamed.CaptureRecord;
import unnamed.Notice;
import unnamed.FeedPost;

/**
 * The row model also carries image-grid behaviour from PictureGridViewModel; the fields below are
 * set by whoever creates it, after construction.
 */
public class UpdatingItemViewModel extends PictureGridViewModel {
    /**
     * Wrapped feed entity; its runtime class selects the branch taken in every getter and click
     * handler below.
     */
    public Object data;
    /**
     * Single image for the row, returned by getImageUrl and opened full screen by onImageClick
     * through Uri.parse.
     */
    public String mediaUrl;
    /**
     * A negative value makes getLikeCountText recount from the post's likes list; onItemClick
     * stores -1 when the detail screen returns no count, which forces that recount.
     */
    public int likeCount;
    /**
     * Same negative-means-recount rule as likeCount, applied to the post's comments list.
     */
    public int commentCount;
    /**
     * Cached relative time; it stays null while getCreateTime returns 0, so it is computed again
     * on the next call.
     */
    public String createTimeText;
    /**
     * Read only when building pass-record text; when it is null, a generic "your child" string
     * stands in for the name.
     */
    public StudentProfile studentProfile;
    /**
     * Cache for getClassInfo; it remains null for notices and for posts without crossed classes,
     * so those are rebuilt on every call.
     */
    public String classInfoText;
    /**
     * Cache for getContent; once it is non-null, it is returned as is even if `data` changes.
     */
    public CharSequence contentText;

    /**
     * Only subclasses or same-package code can create it, and the row data is filled into the
     * public fields afterwards.
     */
    protected UpdatingItemViewModel() {
        super(null, 0, 0, 0);
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        // Capture and pass records return no placeholder drawable; every other type, including
        // unknown ones, gets the shared placeholder image.
        if (data instanceof CaptureRecord || data instanceof PassRecord) {
            return null;
        } else {
            return ContextCompat.getDrawable(getApplication(), R.drawable.placeholder_image);
        }
    }

    @Bindable
    public String getCommentCountText() {
        // Only posts have a comment count, e.g. commentCount -1 and three comments gives "3", and
        // a null comments list gives "0"; other types return null.
        if (data instanceof FeedPost) {
            if (commentCount < 0) {
                ArrayList<Object> comments = ((FeedPost) data).comments;
                commentCount = comments != null ? comments.size() : 0;
            }
            return String.valueOf(commentCount);
        } else {
            return null;
        }
    }

    public int getCommentVisibility() {
        // Shows the comment widget only for posts, matching getCommentCountText, which returns
        // text only for posts.
        if (data instanceof FeedPost) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Posts, homework, notices and votes use their own text field as is; capture and pass records
     * get a composed sentence with the time part tinted grey.
     */
    public CharSequence getContent() {
        if (contentText == null) {
            if (data instanceof FeedPost) {
                contentText = ((FeedPost) data).content;
            } else if (data instanceof Homework) {
                contentText = ((Homework) data).remark;
            } else if (data instanceof Notice) {
                contentText = ((Notice) data).getRemindContent();
            } else if (data instanceof CaptureRecord) {
                CaptureRecord record = (CaptureRecord) data;
                String time = DateUtils.TIME_FORMAT.format(record.captureDate);
                // If the name is "Amy" and the time formats as "08:15", then start is 3 and end is
                // 10, so the grey span covers " 08:15 " and the location label and camera name
                // follow it uncoloured.
                StringBuilder sb = new StringBuilder(record.name);
                int start = sb.length();
                sb.append(' ').append(time).append(' ');
                int end = sb.length();
                sb.append(getApplication().getString(R.string.updating_location)).append(record.cameraName);
                SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGrayDark)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText = style;
            } else if (data instanceof PassRecord) {
                // The name comes from the attached student profile, so the same pass record reads
                // differently depending on which profile was set.
                String name = studentProfile != null ? studentProfile.getName() : getApplication().getString(R.string.updating_your_child);
                StringBuilder sb = new StringBuilder();
                String time = DateUtils.TIME_FORMAT.format(((PassRecord) data).passTime);
                String end = getApplication().getString(R.string.taker_took_away);
                sb.append(name);
                int start = sb.length();
                sb.append(' ').append(time).append(' ');
                int pos = sb.length();
                // The sentence continues with the "by" label, the picker's name, their
                // relationship in parentheses and the took-away text; only the segment between
                // start and pos (the time with its spaces) is grey.
                sb.append(getApplication().getString(R.string.updating_by)).append(((PassRecord) data).name).append('(').append(((PassRecord) data).relationship).append(')').append(end);
                SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorGrayDark)), start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentText = style;
            } else if (data instanceof Vote) {
                contentText = ((Vote) data).content;
            }
        }
        return contentText;
    }

    public int getContentVisibility() {
        // Calls getContent, so the check also fills the content cache; null or empty text hides
        // the view.
        return TextUtils.isEmpty(getContent()) ? View.GONE : View.VISIBLE;
    }

    public int getDividerHeight() {
        // Converts 2 dp to pixels for the current screen density on every call.
        return DensityUtil.dpToPx(getApplication(), 2f);
    }

    public int getLikeVisibility() {
        if (data instanceof FeedPost) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public String getLikeCountText() {
        // Mirrors getCommentCountText: it counts the post's likes list when likeCount is negative,
        // uses "0" for a null list, and returns null for non-posts.
        if (data instanceof FeedPost) {
            if (likeCount < 0) {
                ArrayList<Object> likes = ((FeedPost) data).likes;
                likeCount = likes != null ? likes.size() : 0;
            }
            return String.valueOf(likeCount);
        } else {
            return null;
        }
    }

    public int[] getImageSize() {
        // Record thumbnails are a fixed 96 dp square in pixels; all other types let the image wrap
        // its content in both dimensions.
        if (data instanceof PassRecord || data instanceof CaptureRecord) {
            int size = DensityUtil.dpToPx(getApplication(), 96f);
            return new int[]{size, size};
        } else {
            return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
        }
    }

    public String getImageUrl() {
        return mediaUrl;
    }

    public String getCreateTimeText() {
        // Recomputed only while the cache is null; a zero time (an unknown type) leaves it null
        // and returns null.
        if (createTimeText == null) {
            long time = getCreateTime();
            if (time != 0)
                createTimeText = DateUtils.formatRelativeTime(App.INSTANCE.now(), time);
        }
        return createTimeText;
    }

    /**
     * Returns epoch milliseconds from the type-specific Date (post, homework and vote creation,
     * notice effective time, capture date, pass time); that Date must be non-null or the call
     * throws, and unknown types give 0.
     */
    public long getCreateTime() {
        if (data instanceof FeedPost) {
            return ((FeedPost) data).createTime.getTime();
        } else if (data instanceof Notice) {
            return ((Notice) data).effectiveTime.getTime();
        } else if (data instanceof Homework) {
            return ((Homework) data).createTime.getTime();
        } else if (data instanceof CaptureRecord) {
            return ((CaptureRecord) data).captureDate.getTime();
        } else if (data instanceof PassRecord) {
            return ((PassRecord) data).passTime.getTime();
        } else if (data instanceof Vote) {
            return ((Vote) data).createTime.getTime();
        } else {
            return 0;
        }
    }

    /**
     * Maps each supported type to its module name string; unknown types return null.
     */
    public String getTypeLabel() {
        Application application = getApplication();
        if (data instanceof FeedPost) {
            return application.getString(R.string.main_module_class_moment);
        } else if (data instanceof Homework) {
            return application.getString(R.string.main_module_homework);
        } else if (data instanceof Notice) {
            return application.getString(R.string.main_module_notice);
        } else if (data instanceof CaptureRecord) {
            return application.getString(R.string.main_module_student_time_line);
        } else if (data instanceof PassRecord) {
            return application.getString(R.string.main_module_taker_record);
        } else if (data instanceof Vote) {
            return application.getString(R.string.main_module_vote);
        } else {
            return null;
        }
    }

    @Bindable
    public String getStatusText() {
        Application application = getApplication();
        if (data instanceof Homework) {
            Boolean fill = ((Homework) data).completed;
            return fill != null && fill ? application.getString(R.string.finished) : application.getString(R.string.submit_pending);
        } else if (data instanceof Notice) {
            Boolean read = ((Notice) data).hasRead;
            return read != null && read ? application.getString(R.string.im_has_read) : application.getString(R.string.im_unread);
        } else if (data instanceof Vote) {
            Boolean hasVoted = ((Vote) data).hasVoted;
            return hasVoted != null && hasVoted ? application.getString(R.string.updating_vote_done) : application.getString(R.string.updating_vote_todo);
        } else {
            return null;
        }
    }

    public int getFooterVisibility() {
        // The footer row appears only for posts and homework.
        if (data instanceof FeedPost || data instanceof Homework) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public int getHomeworkVisibility() {
        if (data instanceof Homework) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public int getStatusColor() {
        int color;
        if (data instanceof Homework) {
            Boolean fill = ((Homework) data).completed;
            color = fill != null && !fill ? R.color.colorAccent : R.color.colorGreen;
        } else if (data instanceof Vote) {
            Boolean hasVoted = ((Vote) data).hasVoted;
            color = hasVoted != null && hasVoted ? R.color.colorGreen : R.color.colorAccent;
        } else {
            color = R.color.colorGreen;
        }
        return ContextCompat.getColor(getApplication(), color);
    }

    /**
     * Posts, homework, notices and votes show the author's name; capture and pass records share
     * the robot reminder label.
     */
    public String getUserName() {
        if (data instanceof FeedPost) {
            return ((FeedPost) data).userName;
        } else if (data instanceof Homework) {
            return ((Homework) data).teacherName;
        } else if (data instanceof Notice) {
            return ((Notice) data).createByName;
        } else if (data instanceof Vote) {
            return ((Vote) data).createByName;
        } else if (data instanceof CaptureRecord) {
            return getApplication().getString(R.string.robot_remind);
        } else if (data instanceof PassRecord) {
            return getApplication().getString(R.string.robot_remind);
        } else {
            return null;
        }
    }

    /**
     * Gives posts a "0" like text for the layout's default case and gives other types null.
     */
    public String getDefaultLikeCount(){
        if(data instanceof FeedPost){
            return "0";
        }else{
            return null;
        }
    }

    /**
     * Types without an author, and unknown types, show the bundled robot icon through a resource
     * URI.
     */
    public String getAvatarUrl() {
        if (data instanceof FeedPost) {
            return ((FeedPost) data).photoUrl;
        } else if (data instanceof Homework) {
            return ((Homework) data).teacherPhotoUrl;
        } else if (data instanceof Notice) {
            return ((Notice) data).createByAvatar;
        } else if (data instanceof Vote) {
            return ((Vote) data).createByPhotoUrl;
        } else {
            return ImageLoadOptions.getResourceUri(R.drawable.ic_robot);
        }
    }

    /**
     * Each supported type gets its own fixed ARGB label colour from a literal, and unknown types
     * get gray.
     */
    public int getTextColor() {
        if (data instanceof FeedPost) {
            return Color.parseColor("#FFFE9D34");
        } else if (data instanceof Homework) {
            return Color.parseColor("#FF7EBF2A");
        } else if (data instanceof Notice) {
            return Color.parseColor("#FFFE7034");
        } else if (data instanceof CaptureRecord) {
            return Color.parseColor("#FF34BBFE");
        } else if (data instanceof PassRecord) {
            return Color.parseColor("#FF4334FE");
        } else if (data instanceof Vote) {
            return Color.parseColor("#FFFDFDFD");
        } else {
            return Color.GRAY;
        }
    }

    /**
     * Background colours are fixed literals per type, paired with getTextColor; unknown types fall
     * back to the green colour resource.
     */
    public int getBackgroundColor() {
        if (data instanceof FeedPost) {
            return Color.parseColor("#FFFFE6C0");
        } else if (data instanceof Homework) {
            return Color.parseColor("#FFDCFFC0");
        } else if (data instanceof Notice) {
            return Color.parseColor("#FFFFCFC0");

        } else if (data instanceof CaptureRecord) {
            return Color.parseColor("#FFC0EDFF");
        } else if (data instanceof PassRecord) {
            return Color.parseColor("#FFC0C6FF");
        } else if (data instanceof Vote) {
            return Color.parseColor("#FF30C6FF");
        } else {
            return ContextCompat.getColor(getApplication(), R.color.colorGreen);
        }
    }

    /**
     * For a post, each distinct subject across all crossed classes appears once, followed by the
     * teacher label, and then every student's name, possessive label and relationship, without
     * de-duplication. Classes A with [Math] and B with [Math, Art] give "Math<teacher>
     * Art<teacher>" followed by the students.
     */
    public String getClassInfo() {
        if (classInfoText == null) {
            if (data instanceof FeedPost) {
                FeedPost feedPost = (FeedPost) data;
                if (feedPost.crossedClasses != null && feedPost.crossedClasses.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    String subjectStr = getApplication().getString(R.string.teacher);
                    String relitionStr = getApplication().getString(R.string.whos);
                    // The set spans all crossed classes, so a subject repeated in a later class is
                    // skipped.
                    Set<String> temp = new HashSet<>();
                    for (FeedPost.CrossedClass crossedClass : feedPost.crossedClasses) {
                        if (crossedClass.subjects != null && crossedClass.subjects.size() > 0) {
                            for (String subject : crossedClass.subjects) {
                                if (!temp.contains(subject)) {
                                    temp.add(subject);
                                    sb.append(' ').append(subject).append(subjectStr);
                                }
                            }
                        }
                        if (crossedClass.students != null && crossedClass.students.size() > 0) {
                            for (FeedPost.Guardian guardian : crossedClass.students) {
                                sb.append(' ').append(guardian.name).append(relitionStr).append(guardian.relationship);
                            }
                        }
                    }
                    if (sb.length() > 0) {
                        // Each segment is appended with a leading space, so only the first
                        // character needs removing to get a space-separated string.
                        sb.deleteCharAt(0);
                    }
                    classInfoText = sb.toString();
                }
            } else if (data instanceof Homework) {
                classInfoText = ((Homework) data).subjectName + getApplication().getString(R.string.teacher);
            }else if(data instanceof Notice){

            }
        }
        return classInfoText;
    }

    /**
     * Opens the detail view for the item's type; the shared extras bundle is filled only by the
     * notice and homework branches, and pass records do nothing.
     */
    public void onItemClick(View view) {
        Bundle extras = new Bundle();
        if (data instanceof FeedPost) {
            FeedPost item = (FeedPost) data;
            FragmentActivity context = (FragmentActivity) getContext();
            // Post details are opened only when the host is MainParentActivity, because the result
            // callback is registered there; with any other host a post click does nothing.
            if (context instanceof MainParentActivity) {
                // Sends the post id and its author's id to the moment detail screen, with request
                // code 33.
                AppRouter.instance.navigator.launchClassCircleDetail(context, 33, new Param("id", item.id), new Param("target_user_id", item.userId));
                ((MainParentActivity)context).observeMomentResult(result-> {
                    if(result != null){
                        if (result.getBooleanExtra("isDelete", false)) {
                            FragmentActivity container = (FragmentActivity) getContext();
                            if (container instanceof MainParentActivity){
                                UpdatingViewModel viewModel = ((MainParentActivity) container).getUpdatingViewModel();
                                if (viewModel != null){
                                    List<Object> items = viewModel.getItemsLiveData().getValue();
                                    if (items != null){
                                        // indexOf locates this row by equality; -1 means the row
                                        // is already gone, so no removal or change event happens.
                                        int index = items.indexOf(this);
                                        if (index >= 0){
                                            items.remove(index);
                                            // The element is removed before the REMOVE event for
                                            // that single index is sent, and the same list is then
                                            // set again so LiveData observers are notified.
                                            viewModel.notifyListChanged(new ListChange.ListChangeEvent(ListChange.ChangeType.REMOVE, index, 1));
                                            viewModel.getItemsLiveData().setValue(items);

                                        }
                                    }
                                }

                            }
                        }
                        // A missing extra gives -1, which makes the count getters recount from the
                        // post's own lists on the next bind.
                        likeCount = result.getIntExtra("likeCount", -1);
                        commentCount = result.getIntExtra("commentCount", -1);
                        notifyPropertyChanged(BR.likeText);
                        notifyPropertyChanged(BR.commentText);
                    }

                });
                return;
            }
        } else if (data instanceof Notice) {
            // The notice is passed serialised under "extra_data" to a generic SimpleFragment
            // screen with the notice detail layout and ClassNoticeDetailViewModel.
            extras.putSerializable("extra_data", (Notice)data);
            SimpleFragment.start(getContext(), getApplication().getString(R.string.notice_detail), R.layout.fragment_class_notice_detail, 187,
                    ClassNoticeDetailViewModel.class, extras);
        } else if (data instanceof Homework) {
            Homework item = (Homework) data;
            extras.putSerializable("extra_data", item);
            PlaceholderActivity.start(getContext(), getApplication().getString(R.string.homework_detail), HomeworkDetailFragment.class, extras);
            // Resetting the shared signal to 0 before observing matters because LiveData sends its
            // current value to a new observer; a leftover positive value would otherwise mark this
            // homework completed at once.
            HomeworkDetailFragment.refreshSignal.setValue(0);
            // The observer is bound to the host's lifecycle (the context must be a LifecycleOwner)
            // and removes itself after it acts.
            HomeworkDetailFragment.refreshSignal.observe((LifecycleOwner) getContext(), new Observer<Integer>(){
                @Override
                public void onChanged(@Nullable Integer integer) {
                    // Keep waiting while the signal is non-positive; stop on null or a positive value
                    if(integer == null || integer > 0){
                        if (integer != null) {
                            // Marks only the local entity completed and refreshes the status
                            // bindings, without reloading the list.
                            item.completed = true;
                            notifyPropertyChanged(BR.contentStatus);
                            notifyPropertyChanged(BR.contentStatusTextColor);
                            notifyPropertyChanged(BR.contentStatusVisible);
                        }
                        HomeworkDetailFragment.refreshSignal.removeObserver(this);
                    }
                }
            });
        } else if (data instanceof CaptureRecord) {
            CaptureRecord item = (CaptureRecord) data;
            // Builds a timeline item for this capture, tied to the current student LiveData, and
            // registers it as a child of this model; the click is then handled by that item's own
            // image-click logic.
            LiveData<StudentProfile> studentProfileLiveData = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();
            TimeLineViewModel.TimeLineItemViewModel timeLineItemViewModel = new TimeLineViewModel.TimeLineItemViewModel(getApplication(), item, studentProfileLiveData);
            addChild(timeLineItemViewModel);
            timeLineItemViewModel.onImageClick(view);
        } else if (data instanceof Vote) {
            Vote vote = (Vote) data;
            AppRouter.instance.navigator.launchVoteDetail(getContext(), new Param("id", vote.id));
        }

    }

    public void onImageClick(View view) {
        // The viewer gets a one-element URI array opened at index 0, so mediaUrl must be set
        // before this click.
        Uri[] uris = new Uri[1];
        uris[0] = Uri.parse(mediaUrl);
        DisplayPagerViewActivity.start(getContext(), uris, 0, null);
    }

    public void onActionClick(View view) {
        // Opens the full list screen for the item's type; nothing happens when the context is
        // null.
        Activity activity = (FragmentActivity) getContext();
        if (activity != null) {
            if (data instanceof FeedPost) {
                // The class-moment badge count is cleared only if one exists, before the moment
                // list opens.
                if (CountRepository.INSTANCE.hasCount(NotifyType.TYPE_CLASS_MOMENTS))
                    CountRepository.INSTANCE.clearCount(NotifyType.TYPE_CLASS_MOMENTS);
                AppRouter.instance.navigator.launchClassCircle(activity);
            } else if (data instanceof Homework) {
                CountRepository.INSTANCE.addPendingWithCheck(NotifyType.TYPE_HOMEWORK);
                Bundle extras = new Bundle();
                PlaceholderActivity.start(activity, activity.getString(R.string.main_module_homework), HomeworkFragment.class, extras);

            } else if (data instanceof Notice) {
                PlaceholderActivity.start(activity, activity.getString(R.string.main_module_class_notice), ClassNoticeListFragment.class);
            } else if (data instanceof CaptureRecord) {
                Bundle extras = new Bundle();
                // Both record list screens use the app-bar overlay theme and a SimpleFragment set
                // up with their own layout and view model.
                extras.putInt("extra_theme", R.style.AppTheme_AppBarOverlay);
                SimpleFragment.putArguments(extras, R.layout.fragment_time_line, 271, TimeLineViewModel.class);
                PlaceholderActivity.start(activity, activity.getString(R.string.main_module_student_time_line), SimpleFragment.class, extras, 0);
            } else if (data instanceof PassRecord) {
                Bundle extras = new Bundle();
                extras.putInt("extra_theme", R.style.AppTheme_AppBarOverlay);
                SimpleFragment.putArguments(extras, R.layout.fragment_taker_record, 262, TakerRecordViewModel.class);
                PlaceholderActivity.start(activity, activity.getString(R.string.main_module_taker_record), SimpleFragment.class, extras, 0);
            } else if (data instanceof Vote) {
                AppRouter.instance.navigator.launchVote(activity);
            }
        }
    }

    public void onAvatarClick(View view) {
        String teacherId = null;
        // Only types with an author id open the user profile; capture and pass records leave
        // teacherId null, so the click is ignored.
        if (data instanceof FeedPost) {
            teacherId = ((FeedPost) data).userId;
        } else if (data instanceof Homework) {
            teacherId = ((Homework) data).teacherId;
        } else if (data instanceof Notice) {
            teacherId = ((Notice) data).createBy;
        } else if (data instanceof Vote) {
            teacherId = ((Vote) data).createBy;
        }

        if (teacherId != null) {
            UserInfoActivity.start(getContext(), teacherId, null, UserInfoActivity.DetailLevel.NORMAL_WITH_MOMENT);
        }
    }
}
