/*
 * Holds the views and included attachment and picture-grid bindings of a homework reply screen,
 * plus a bindable HomeworkReplyViewModel slot; a concrete subclass maps the views and passes them
 * in through the constructor.
 */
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

public abstract class FragmentHomeworkReplyBinding extends ViewDataBinding {

    @Bindable
    public HomeworkReplyViewModel mViewModel;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView pickImage;
    @NonNull
    public final ImageView submitImage;
    @NonNull
    public final LayoutAttachmentBinding attachmentLayout;
    @NonNull
    public final LayoutGridLiveBindingBinding gridLiveLayout;

    public FragmentHomeworkReplyBinding(Object bindingComponent, View root, int localFieldCount
        , EditText editText
        , ImageView pickImage
        , ImageView submitImage
        , LayoutAttachmentBinding attachmentLayout
        , LayoutGridLiveBindingBinding gridLiveLayout
        ) {
        // localFieldCount sets how many observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.pickImage = pickImage;
        this.submitImage = submitImage;
        this.attachmentLayout = attachmentLayout;
        // Marks each included binding as contained in this one, so rebind requests from the
        // included layout are routed through this binding and run in the same pass.
        setContainedBinding(this.attachmentLayout);
        this.gridLiveLayout = gridLiveLayout;
        setContainedBinding(this.gridLiveLayout);
    }
}
