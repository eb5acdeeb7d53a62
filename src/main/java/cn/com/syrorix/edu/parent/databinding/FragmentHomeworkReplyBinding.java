package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

/**
 * Base for the homework reply screen binding; holds the view references and included layouts that
 * a subclass supplies.
 */
public abstract class FragmentHomeworkReplyBinding extends ViewDataBinding {

    @Bindable
    public HomeworkReplyViewModel mViewModel;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final ImageView fileSelectorButton;
    @NonNull
    public final ImageView pictureSelectorButton;
    @NonNull
    public final LayoutAttachmentBinding attachmentLayout;
    @NonNull
    public final LayoutGridLiveBindingBinding pictureGridLayout;

    /**
     * localFieldCount sets how many observation slots the subclass may register.
     */
    public FragmentHomeworkReplyBinding(Object bindingComponent, View root, int localFieldCount
        , EditText remarkEdit
        , ImageView fileSelectorButton
        , ImageView pictureSelectorButton
        , LayoutAttachmentBinding attachmentLayout
        , LayoutGridLiveBindingBinding pictureGridLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.remarkEdit = remarkEdit;
        this.fileSelectorButton = fileSelectorButton;
        this.pictureSelectorButton = pictureSelectorButton;
        this.attachmentLayout = attachmentLayout;
        // Registering each included binding lets it be rebound together with this one.
        setContainedBinding(this.attachmentLayout);
        this.pictureGridLayout = pictureGridLayout;
        setContainedBinding(this.pictureGridLayout);
    }
}
