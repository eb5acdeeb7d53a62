package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for register step one. The generated subclass supplies the views and implements
 * setViewModel.
 */
public abstract class ActivityRegisterStep1Binding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final LayoutPaddingEditBinding paddingEditBinding;
    @Bindable
    public RegisterViewModel viewModel;
    public ActivityRegisterStep1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button, LayoutPaddingEditBinding paddingEditBinding, TextView tvServiceLicence) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.paddingEditBinding = paddingEditBinding;
        // Registers the included layout's binding so its pending bindings run together with this
        // one.
        setContainedBinding(this.paddingEditBinding);
    }
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

}
