/*
 * Binds a title and a chip group to an EditViewModel. The title shows the model's key, the chips
 * come from its chip list with its checked index, and chip checks go back to the model's
 * checkChip. Setters and the model's notifications only set dirty bits, and executeBindings reads
 * and clears them before updating the views. The check listener is created once and is attached
 * only on a full rebind.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import unnamed.ChipCallback;
import unnamed.ChatBindingAdapters;

public class LayoutPaddingChoiceBindingImpl extends LayoutPaddingChoiceBinding implements ChipCallback.ChipHandler {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are no includes and no id-only views, so mapBindings finds the root, title and chip
    // group by tag alone and stores them in slots 0, 1 and 2.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  public final android.widget.LinearLayout mboundView0;
  @Nullable
  public final com.google.android.material.chip.ChipGroup.OnCheckedChangeListener mCallback16;

  public LayoutPaddingChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public LayoutPaddingChoiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.chip.ChipGroup) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.chipGroup.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Id 1 comes back as callbackArg_0 in _internalCallbackOnCheckedChanged; the same listener
    // instance serves the binding for its whole life.
    mCallback16 = new ChipCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside every mask (0x7, 0x5, 0x4), so a full invalidate rewrites the listener,
        // the chips and the title.
        mDirtyFlags = 0x4L;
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
    // Only editVM is accepted; any other id returns false.
    if (BR.editVM == variableId) {
      setViewModel((EditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.editVM);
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
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.chipTexts) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
    int viewModelCheckedIndex = 0;
    java.lang.String viewModelTitleText = null;
    EditViewModel viewModel = mViewModel;
    java.util.List<java.lang.String> viewModelChips = null;

    // Example: after a chipTexts change dirty is 0x2; 0x2&0x7 is nonzero, so index and chips are
    // read, while 0x2&0x5 is 0, so the key is skipped.
    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          // read viewModel.checkedIndex
          viewModelCheckedIndex = viewModel.getCheckedIndex();
          // read viewModel.chips
          viewModelChips = viewModel.getChips();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        if (viewModel != null) {
          // read viewModel.key
          viewModelTitleText = viewModel.getKey();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The listener reads mViewModel when a chip is checked, so it never needs rebinding when the
      // model changes.
      ChatBindingAdapters.setOnCheckedChangeListener(this.chipGroup, mCallback16);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // With no model, a null list and index 0 are passed.
      ChatBindingAdapters.setChips(this.chipGroup, viewModelChips, viewModelCheckedIndex, 0, false, 0, null);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
    }
  }
  @Override
  public final void _internalCallbackOnCheckedChanged(int callbackArg_0, com.google.android.material.chip.ChipGroup callbackArg_1, int callbackArg_2) {
    // viewModel
    EditViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // The model is read when the event fires, so a model set after binding still receives the
    // check; with no model the event is dropped.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // callbackArg_1 is the chip group and callbackArg_2 the id of the checked chip, as given by
      // ChipGroup's change listener.
      viewModel.checkChip(callbackArg_1, callbackArg_2);
    }
  }
  // dirty flags: 0x1 view model, 0x2 view model field 39, 0x4 full rebind
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
