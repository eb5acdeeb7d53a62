/*
 * Declares the base binding for an account settings layout. It holds a bindable
 * SettingsAccountViewModel and three TextView references, which the implementation class supplies
 * from its mapped view array.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.setting.viewmodel.SettingsAccountViewModel;

public abstract class FragmentSettingsAccountBinding extends ViewDataBinding {
  /**
   * Assigned only by the implementation's setViewModel; this class never sets it.
   */
  @Bindable
  public SettingsAccountViewModel mViewModel;
  // views
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;


  // the third view passed in is not kept
  public FragmentSettingsAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstText, TextView secondText, TextView unusedText, TextView thirdText) {
    // _localFieldCount sets how many observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
