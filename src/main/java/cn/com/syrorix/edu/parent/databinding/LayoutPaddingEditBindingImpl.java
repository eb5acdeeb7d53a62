/*
 * Binds an edit row to an EditViewModel. The field shows the model's title and hint, the message
 * text shows its key and is hidden when the key is null, and typed text flows back to setTitle
 * through textWatcher. IME options, the keyboard OK listener and the enabled state come from
 * separate variables with their own dirty bits, so changing one rewrites only its view. Setters
 * mark bits and request a rebind, and executeBindings consumes the bits.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import unnamed.BindingAdapters;
import unnamed.OnOkInSoftKeyboardListener;

public class LayoutPaddingEditBindingImpl extends LayoutPaddingEditBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public LayoutPaddingEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are no includes or id-only views; three slots hold root, message text and edit field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public LayoutPaddingEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.editText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside every mask (0x11, 0x12, 0x14, 0x18, 0x10), so every value is written
        // and the text watcher is attached.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.editVM == variableId) {
      setViewModel((EditViewModel) variable);
    }
    else if (BR.imeOptions == variableId) {
      // The value must be a non-null Integer; unboxing null throws NullPointerException, and the
      // same holds for the boolean below.
      setImeOptions((int) variable);
    }
    else if (BR.onOkInSoftKeyboardListener == variableId) {
      setOnOkInSoftKeyboardListener((OnOkInSoftKeyboardListener) variable);
    }
    else if (BR.disable == variableId) {
      setEditable((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditViewModel ViewModel) {
    // Only the view model is observed (slot 0); the other three variables are plain fields and
    // update views only through their setters.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.editVM);
    super.requestRebind();
  }
  @Override
  public void setImeOptions(int ImeOptions) {
    this.mImeOptions = ImeOptions;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.imeOptions);
    super.requestRebind();
  }
  @Override
  public void setOnOkInSoftKeyboardListener(@Nullable OnOkInSoftKeyboardListener OkListener) {
    this.mOkListener = OkListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onOkInSoftKeyboardListener);
    super.requestRebind();
  }
  public void setEditable(boolean Editable) {
    this.mEditable = Editable;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.disable);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((EditViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(EditViewModel ViewModel, int fieldId) {
    // Only _all is handled, so the model must notify all properties for its title, hint or key
    // changes to reach the views.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelKey = null;
    int imeOptions = mImeOptions;
    boolean editable = mEditable;
    EditViewModel viewModel = mViewModel;
    java.lang.String viewModelTitle = null;
    OnOkInSoftKeyboardListener okListener = mOkListener;
    boolean editTextEnabled = false;
    int viewModelKeyJavaLangObjectNullViewVISIBLEViewGONE = 0;
    java.lang.String viewModelHint = null;
    boolean viewModelKeyJavaLangObjectNull = false;

    // With no model, key, title and hint stay null, which empties both texts and hides the
    // message.
    if ((dirtyFlags & 0x11L) != 0) {
        if (viewModel != null) {
          // read viewModel.key
          viewModelKey = viewModel.getKey();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.hint
          viewModelHint = viewModel.getHint();
        }

        // read viewModel.key != null
        viewModelKeyJavaLangObjectNull = (viewModelKey) != (null);
      if((dirtyFlags & 0x11L) != 0) {
        if(viewModelKeyJavaLangObjectNull) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }

        // read viewModel.key != null ? View.VISIBLE : View.GONE
        viewModelKeyJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelKeyJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: setEditable(true) sets 0x8; 0x8&0x18 is nonzero, so editTextEnabled becomes false
    // and the field is disabled.
    if ((dirtyFlags & 0x18L) != 0) {
        // read !editable
        editTextEnabled = !editable;
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // EditText.setImeOptions exists from platform API level 3, hence the build-level guard.
      if(getBuildSdkInt() >= 3) { editText.setImeOptions(imeOptions); }
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.editText.setHint(viewModelHint);
      // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a title
      // echoed back from textWatcher does not reset the cursor or loop.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelKey);
      this.messageText.setVisibility(viewModelKeyJavaLangObjectNullViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.editText.setEnabled(editTextEnabled);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      BindingAdapters.setOnOkInSoftKeyboard(this.editText, okListener);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Attached only on a full rebind; textWatcher reads mViewModel itself, so a model change
      // needs no reattachment.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
    }
  }
  /**
   * Fires on each text change, reads the field's current text and writes it to whichever model is
   * set at that moment; with no model the edit is dropped.
   */
  public InverseBindingListener textWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.title
          //         is viewModel.setTitle((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          EditViewModel viewModel = mViewModel;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
              viewModel.setTitle(((java.lang.String) callbackArg_0));
          }
      }
  };
  // dirty flags: 0x1 view model, 0x2 ime options, 0x4 ok listener, 0x8 editable, 0x10 full rebind
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
