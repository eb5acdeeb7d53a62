/*
 * Abstract base for an edit row with an edit field and a message text. It holds the bindable state
 * the row needs: the EditViewModel, IME options, an OK-in-soft-keyboard listener and an editable
 * flag. A generated subclass implements the setters and pushes these values to the two views.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import unnamed.OnOkInSoftKeyboardListener;

public abstract class LayoutPaddingEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView messageText;

  @Bindable
  public EditViewModel mViewModel;

  @Bindable
  public int mImeOptions;

  @Bindable
  public OnOkInSoftKeyboardListener mOkListener;

  /**
   * Bound under the variable id disable; the subclass enables the edit field only when this is
   * false.
   */
  @Bindable
  public boolean mEditable;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; only the two views
   * are stored here.
   */
  public LayoutPaddingEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable EditViewModel viewModel);

  public abstract void setImeOptions(int imeOptions);

  public abstract void setOnOkInSoftKeyboardListener(@Nullable OnOkInSoftKeyboardListener okListener);
}
