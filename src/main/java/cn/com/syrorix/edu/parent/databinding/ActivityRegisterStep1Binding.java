/*
 * Declares the view fields of the first registration step's binding: a button and an included edit
 * layout whose binding is nested in this one. The concrete binding supplies setViewModel.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityRegisterStep1Binding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btn;
    @NonNull
    public final LayoutPaddingEditBinding phoneEdit;
    @Bindable
    public RegisterViewModel mViewModel;
    public ActivityRegisterStep1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btn, LayoutPaddingEditBinding phoneEdit, TextView tvServiceLicence) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.phoneEdit = phoneEdit;
        // Marks this binding as the container of the included phone edit binding, so rebind
        // requests for it go through this binding.
        setContainedBinding(this.phoneEdit);
    }
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

}
