package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the letter index page (layout fragment_letter1). It binds no values yet: the screens
 * that show it fill it in.
 */
public abstract class FragmentLetter1Binding extends ViewDataBinding {
  @NonNull
  public final TextView letterText;

  protected FragmentLetter1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView letterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterText = letterText;
  }
}
