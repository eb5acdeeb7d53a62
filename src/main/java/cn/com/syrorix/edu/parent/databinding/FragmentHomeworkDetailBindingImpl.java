/*
 * Binds a homework detail screen to a HomeworkDetailViewModel: header text, avatar, attachments
 * and end time come from that model, while its nested reply content model supplies reply text,
 * comment, reply pictures and a LiveData state that chooses which views show. Each observed object
 * owns a local field slot, and onFieldChange turns a change in slot n into a dirty bit.
 * setViewModel and invalidateAll also set bits, and the later executeBindings pass reads and
 * clears them and writes only views whose mask matches. Four included layout bindings are
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkDetailViewModel;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyContentViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

/**
 * Implements ClickHandler so the ClickCallback2 built in the constructor hands clicks back to
 * _internalCallbackOnClick with its source id.
 */
public class FragmentHomeworkDetailBindingImpl extends FragmentHomeworkDetailBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with source id 1 and attached to mboundView9 only when bit
     * 0x400 is set.
     */
    @Nullable
    public final View.OnClickListener mCallback65;
    /**
     * Bits 0x1 to 0x100 mirror slots 0 to 8 (0x1 reply attachment, 0x4 reply state LiveData, 0x8
     * attachment, 0x40 reply content, 0x100 view model; 0x2, 0x10, 0x20 and 0x80 the included
     * layouts), 0x200 is the leftTime property and 0x400 is full invalidation. Starts at -1, then
     * the constructor's invalidateAll replaces it with 0x400; every access is inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final NestedScrollView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    /**
     * mboundView10, mboundView11 and mboundView18 follow repliedVisibility, and mboundView9
     * follows errorVisibility and carries the refresh click.
     */
    @NonNull
    public final View mboundView10;
    @NonNull
    public final ConstraintLayout mboundView11;
    @NonNull
    public final TextView mboundView17;
    @NonNull
    public final View mboundView18;
    @NonNull
    public final LinearLayout mboundView9;

    static {
        // Slot 1 holds layout_attachment at 20 and layout_grid_live_binding at 21; slot 11 holds
        // the grid at 22 and the attachment at 23, which matches the casts of bindings[20] to
        // bindings[23] in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[]{"layout_attachment", "layout_grid_live_binding"}, new int[]{20, 21}, new int[]{com.syrorix.edu.im.R.layout.layout_attachment, com.syrorix.edu.im.R.layout.layout_grid_live_binding});
        sIncludes.setIncludes(11, new String[]{"layout_grid_live_binding", "layout_attachment"}, new int[]{22, 23}, new int[]{com.syrorix.edu.im.R.layout.layout_grid_live_binding, com.syrorix.edu.im.R.layout.layout_attachment});
        // Views listed here are found by id rather than by binding tag and land in slots 24 to 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subject, 24);
        sViewsWithIds.put(R.id.state, 25);
        sViewsWithIds.put(R.id.state_time, 26);
        sViewsWithIds.put(R.id.empty_comment_view, 27);
        sViewsWithIds.put(R.id.has_comment_view, 28);
        sViewsWithIds.put(R.id.completion_time, 29);
        sViewsWithIds.put(R.id.reply_layout_divider, 30);
    }
    /**
     * Listener instances are cached and reused across passes, and setValue only swaps the view
     * model they forward to.
     */
    public EditListener mViewModelEditAndroidViewViewOnClickListener;
    public ReplyListener mViewModelReplyAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and fills a 31-slot array using tags, the include table and the
     * id table, and the second constructor unpacks it.
     */
    public FragmentHomeworkDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public FragmentHomeworkDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, matching slots 0 to 8 handled in onFieldChange.
        super(bindingComponent, root, 9
            , (Button) bindings[19]
            , (View) bindings[30]
            , (View) bindings[27]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[29]
            , (TextView) bindings[26]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (LayoutAttachmentBinding) bindings[20]
            , (LayoutGridLiveBindingBinding) bindings[21]
            , (LayoutAttachmentBinding) bindings[23]
            , (LayoutGridLiveBindingBinding) bindings[22]
            , (View) bindings[25]
            , (View) bindings[28]
            , (View) bindings[24]
            , (ImageView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[6]
            , (TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views once they are held in
        // fields.
        this.editButton.setTag(null);
        this.tipView.setTag(null);
        this.subjectView.setTag(null);
        this.teacherNameView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.replyView.setTag(null);
        this.endTimeView.setTag(null);
        this.commentContentView.setTag(null);
        this.noCommentView.setTag(null);
        this.remarkView.setTag(null);
        this.completionTimeView.setTag(null);
        this.avatarView.setTag(null);
        this.createTimeView.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback65 = new ClickCallback2(this, 1);
        // Sets bit 0x400 so the first executeBindings writes every view, including the mboundView9
        // click listener that no other bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 appears in every mask tested in executeBindings, so one full pass rebinds
                // everything. The included bindings keep their own flags and are invalidated
                // separately below.
                mDirtyFlags = 0x400L;
        }
        attachmentLayout.invalidateAll();
        pictureGridLayout.invalidateAll();
        replyPictureGridLayout.invalidateAll();
        replyAttachmentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentLayout.hasPendingBindings()) {
            return true;
        }
        if (pictureGridLayout.hasPendingBindings()) {
            return true;
        }
        if (replyPictureGridLayout.hasPendingBindings()) {
            return true;
        }
        if (replyAttachmentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homeworkDetailVM == variableId) {
            setViewModel((HomeworkDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeworkDetailViewModel ViewModel) {
        // Observes the new model in slot 8 and drops the old one, so its later notifications reach
        // onChangeViewModel. A null model clears the registration and the next pass binds empty
        // values.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.homeworkDetailVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding so their LiveData observation follows the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        attachmentLayout.setLifecycleOwner(lifecycleOwner);
        pictureGridLayout.setLifecycleOwner(lifecycleOwner);
        replyPictureGridLayout.setLifecycleOwner(lifecycleOwner);
        replyAttachmentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the registrations: 8 in setViewModel and 0, 2, 3 and 6 in
        // executeBindings. An unknown slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeReplyAttachment((AttachmentViewModel) object, fieldId);
            case 1 :
                return onChangeReplyGridLayout((LayoutGridLiveBindingBinding) object, fieldId);
            case 2 :
                return onChangeLiveState((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeAttachment((AttachmentViewModel) object, fieldId);
            case 4 :
                return onChangeAttachmentLayout((LayoutAttachmentBinding) object, fieldId);
            case 5 :
                return onChangeReplyAttachmentLayout((LayoutAttachmentBinding) object, fieldId);
            case 6 :
                return onChangeReplyContent((HomeworkReplyContentViewModel) object, fieldId);
            case 7 :
                return onChangeGridLayout((LayoutGridLiveBindingBinding) object, fieldId);
            case 8 :
                return onChangeViewModel((HomeworkDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks this object dirty; a change to a single named property of
     * it is ignored. Returning true requests a rebind.
     */
    public final boolean onChangeReplyAttachment(AttachmentViewModel ReplyAttachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReplyGridLayout(LayoutGridLiveBindingBinding ReplyGridLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveState(MutableLiveData<Integer> LiveState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttachment(AttachmentViewModel Attachment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAttachmentLayout(LayoutAttachmentBinding AttachmentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReplyAttachmentLayout(LayoutAttachmentBinding ReplyAttachmentLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeReplyContent(HomeworkReplyContentViewModel ReplyContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGridLayout(LayoutGridLiveBindingBinding GridLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(HomeworkDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.leftTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeworkDetailViewModel viewModel = mViewModel;
        String tipText;
        ReplyListener replyListener;
        String avatarUrl;
        EditListener editListener;
        int errorVisibility;
        HomeworkReplyContentViewModel reply;
        AttachmentViewModel replyAttachment;
        AttachmentViewModel attachment;
        String endTime;
        int tipVisibility;
        String teacherName;
        String createTime;
        String title;
        Drawable subjectBackground;
        String subjectText;
        int replyVisibility;
        String commentTime;
        int noCommentVisibility;
        int commentContentVisibility;
        String remark;
        String completionTime;
        String commentContent;
        int unrepliedVisibility;
        int repliedVisibility;

        // 0x74d covers 0x1, 0x4, 0x8, 0x40, 0x100, 0x200 and 0x400. A change seen only from an
        // included layout (0x2, 0x10, 0x20, 0x80) takes the else branch, so only the
        // executeBindingsOn calls at the end do any work.
        if ((dirtyFlags & 0x74dL) != 0) {
            // With the view model dirty but null, every header value falls back to null, and
            // tipVisibility falls back to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
                tipText = viewModel.getRemark();
                if (mViewModelEditAndroidViewViewOnClickListener == null) {
                    mViewModelEditAndroidViewViewOnClickListener = new EditListener();
                }
                // setValue returns null for a null model, so editButton gets no click listener
                // rather than one that forwards to null.
                editListener = mViewModelEditAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelReplyAndroidViewViewOnClickListener == null) {
                    mViewModelReplyAndroidViewViewOnClickListener = new ReplyListener();
                }
                replyListener = mViewModelReplyAndroidViewViewOnClickListener.setValue(viewModel);
                avatarUrl = viewModel.getTeacherPhotoUrl();
                tipVisibility = viewModel.getRemarkVisibility();
                teacherName = viewModel.getTeacherNameText();
                createTime = viewModel.getCreateTimeText();
                title = viewModel.getSubjectTitle();
                subjectBackground = viewModel.getSubjectIcon();
                subjectText = viewModel.getSubjectInitial();
            } else {
                tipText = null;
                editListener = null;
                replyListener = null;
                avatarUrl = null;
                tipVisibility = 0;
                teacherName = null;
                createTime = null;
                title = null;
                subjectBackground = null;
                subjectText = null;
            }
            // Registers slot 3 again on each view model change so observation follows whichever
            // attachment object the current model holds.
            if ((dirtyFlags & 0x508L) != 0) {
                if (viewModel != null) {
                    attachment = viewModel.attachmentViewModel;
                } else {
                    attachment = null;
                }
                updateRegistration(3, attachment);
            } else {
                attachment = null;
            }
            // Mask 0x700 lets endTime refresh on a leftTime tick as well as on a new model or full
            // invalidation.
            if ((dirtyFlags & 0x700L) != 0 && viewModel != null) {
                endTime = viewModel.getEndTimeText();
            } else {
                endTime = null;
            }
            // 0x545 adds the reply state (0x4) and reply attachment (0x1) bits to the reply
            // content, view model and invalidate bits, because each of those paths first needs the
            // current reply object.
            if ((dirtyFlags & 0x545L) != 0) {
                if (viewModel != null) {
                    reply = viewModel.replyContentViewModel;
                } else {
                    reply = null;
                }
                // Slot 6 follows the current reply content model, so swapping it unregisters the
                // previous one.
                updateRegistration(6, reply);
                // A state-only change (0x4) skips this block; its nulls are harmless because the
                // write block guarded by 0x540 also excludes 0x4.
                long replyFlags = dirtyFlags & 0x540L;
                if (replyFlags != 0) {
                    boolean hasData;
                    boolean commentEmpty;
                    // A null reply gives hasData false and commentEmpty false, so replyView is
                    // GONE, the comment content is VISIBLE and the no-comment view is GONE.
                    if (reply != null) {
                        hasData = reply.getReply() != null;
                        commentTime = reply.getCommentTimeText();
                        commentEmpty = reply.isCommentEmpty();
                        remark = reply.getCompletionRemark();
                        completionTime = reply.getDisplayTimeText();
                        commentContent = reply.getComment();
                    } else {
                        hasData = false;
                        commentTime = null;
                        commentEmpty = false;
                        remark = null;
                        completionTime = null;
                        commentContent = null;
                    }
                    if (replyFlags != 0) {
                        dirtyFlags |= hasData ? 0x400000L : 0x200000L;
                    }
                    if ((dirtyFlags & 0x540L) != 0) {
                        if (commentEmpty) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    // replyView shows only when getReply() is non-null, and the two comment views
                    // always take opposite visibility.
                    replyVisibility = hasData ? View.VISIBLE : View.GONE;
                    noCommentVisibility = commentEmpty ? View.VISIBLE : View.GONE;
                    commentContentVisibility = commentEmpty ? View.GONE : View.VISIBLE;
                } else {
                    replyVisibility = 0;
                    commentTime = null;
                    noCommentVisibility = 0;
                    commentContentVisibility = 0;
                    remark = null;
                    completionTime = null;
                    commentContent = null;
                }
                // 0x541 rebinds the reply attachment when the reply object or the attachment
                // itself changes.
                if ((dirtyFlags & 0x541L) != 0) {
                    if (reply != null) {
                        replyAttachment = reply.attachmentViewModel;
                    } else {
                        replyAttachment = null;
                    }
                    updateRegistration(0, replyAttachment);
                } else {
                    replyAttachment = null;
                }
                long stateFlags = dirtyFlags & 0x544L;
                if (stateFlags != 0) {
                    LiveData<Integer> state;
                    if (reply != null) {
                        state = reply.state;
                    } else {
                        state = null;
                    }
                    // LiveData is observed through the lifecycle owner, and its changes come back
                    // as slot 2, setting 0x4.
                    updateLiveDataRegistration(2, state);
                    // safeUnbox turns a null LiveData or a null value into 0, which matches none
                    // of 1, -1 or 2, so all three state-driven view groups are GONE.
                    int stateValue = ViewDataBinding.safeUnbox(state != null ? state.getValue() : null);
                    // states 1 (replied), -1 (failed) and 2 (not replied) each show their own views
                    boolean replied = stateValue == 1;
                    boolean error = stateValue == -1;
                    boolean unreplied = stateValue == 2;
                    if (stateFlags != 0) {
                        dirtyFlags |= replied ? 0x40000L : 0x20000L;
                    }
                    if ((dirtyFlags & 0x544L) != 0) {
                        dirtyFlags |= error ? 0x100000L : 0x80000L;
                    }
                    if ((dirtyFlags & 0x544L) != 0) {
                        dirtyFlags |= unreplied ? 0x10000L : 0x8000L;
                    }
                    // Example: state 2 makes editButton VISIBLE and the replied views and
                    // mboundView9 GONE; state -1 shows only mboundView9.
                    repliedVisibility = replied ? View.VISIBLE : View.GONE;
                    unrepliedVisibility = unreplied ? View.VISIBLE : View.GONE;
                    errorVisibility = error ? View.VISIBLE : View.GONE;
                } else {
                    repliedVisibility = 0;
                    unrepliedVisibility = 0;
                    errorVisibility = 0;
                }
            } else {
                repliedVisibility = 0;
                unrepliedVisibility = 0;
                errorVisibility = 0;
                replyAttachment = null;
                reply = null;
                commentTime = null;
                commentContent = null;
                remark = null;
                completionTime = null;
                replyVisibility = 0;
                noCommentVisibility = 0;
                commentContentVisibility = 0;
            }
        } else {
            subjectBackground = null;
            repliedVisibility = 0;
            tipText = null;
            subjectText = null;
            unrepliedVisibility = 0;
            editListener = null;
            teacherName = null;
            title = null;
            createTime = null;
            tipVisibility = 0;
            replyListener = null;
            avatarUrl = null;
            attachment = null;
            errorVisibility = 0;
            replyAttachment = null;
            reply = null;
            commentTime = null;
            commentContent = null;
            remark = null;
            completionTime = null;
            endTime = null;
            replyVisibility = 0;
            noCommentVisibility = 0;
            commentContentVisibility = 0;
        }
        // Header views, click listeners and the picture grid change only with a new view model or
        // full invalidation.
        if ((dirtyFlags & 0x500L) != 0) {
            this.editButton.setOnClickListener(editListener);
            TextViewBindingAdapter.setText(this.tipView, tipText);
            this.tipView.setVisibility(tipVisibility);
            ViewBindingAdapter.setBackground(this.subjectView, subjectBackground);
            TextViewBindingAdapter.setText(this.subjectView, subjectText);
            TextViewBindingAdapter.setText(this.teacherNameView, teacherName);
            TextViewBindingAdapter.setText(this.titleView, title);
            // The picture grid takes the homework model itself, while the reply grid below takes
            // the reply content model.
            this.pictureGridLayout.setViewModel(viewModel);
            this.replyView.setOnClickListener(replyListener);
            ChatBindingAdapters.loadImage(this.avatarView, avatarUrl, true, 0);
            TextViewBindingAdapter.setText(this.createTimeView, createTime);
        }
        // These visibilities are written whenever the reply state, reply object or view model may
        // have changed.
        if ((dirtyFlags & 0x544L) != 0) {
            this.editButton.setVisibility(unrepliedVisibility);
            this.mboundView10.setVisibility(repliedVisibility);
            this.mboundView11.setVisibility(repliedVisibility);
            this.mboundView18.setVisibility(repliedVisibility);
            this.mboundView9.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            this.attachmentLayout.setViewModel(attachment);
        }
        if ((dirtyFlags & 0x541L) != 0) {
            this.replyAttachmentLayout.setViewModel(replyAttachment);
        }
        // Reply text and comment views are written only on 0x540, matching the block that computed
        // them.
        if ((dirtyFlags & 0x540L) != 0) {
            this.replyPictureGridLayout.setViewModel(reply);
            TextViewBindingAdapter.setText(this.mboundView17, commentTime);
            this.replyView.setVisibility(replyVisibility);
            TextViewBindingAdapter.setText(this.commentContentView, commentContent);
            this.commentContentView.setVisibility(commentContentVisibility);
            this.noCommentView.setVisibility(noCommentVisibility);
            TextViewBindingAdapter.setText(this.remarkView, remark);
            TextViewBindingAdapter.setText(this.completionTimeView, completionTime);
        }
        // The refresh listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView9.setOnClickListener(mCallback65);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeView, endTime);
        }
        // Included bindings run after this binding's setViewModel calls above, so models handed to
        // them in this pass are bound in the same pass.
        executeBindingsOn(attachmentLayout);
        executeBindingsOn(pictureGridLayout);
        executeBindingsOn(replyPictureGridLayout);
        executeBindingsOn(replyAttachmentLayout);
    }
    // Listener Stub Implementations
    public static class EditListener implements View.OnClickListener{
        public HomeworkDetailViewModel viewModel;

        /**
         * Returning null for a null value keeps the view without a listener, so onClick only runs
         * with a model set.
         */
        public EditListener setValue(HomeworkDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onEditClick(arg0);
        }
    }
    /**
     * Forwards replyView clicks to HomeworkDetailViewModel.onReplyClick; setValue follows the same
     * null rule as EditListener.
     */
    public static class ReplyListener implements View.OnClickListener{
        public HomeworkDetailViewModel viewModel;

        public ReplyListener setValue(HomeworkDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onReplyClick(arg0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        HomeworkDetailViewModel viewModel = mViewModel;
        if (viewModel != null) {
            HomeworkReplyContentViewModel viewModelReply = viewModel.replyContentViewModel;
            if (viewModelReply != null) {
                viewModelReply.refreshReply();
            }
        }
    }
}
