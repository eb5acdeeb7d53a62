/*
 * Holds the three views of the letter index page (the contact list, the LetterIndexBar and the
 * letter text) and the FragmentLetterViewModel bound to them. The constructor stores the
 * references it receives from the subclass, and the abstract setter is where the subclass observes
 * the model and schedules a rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.im.ui.view.LetterIndexBar;
import com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel;

/**
 * Binding for the letter index page (layout fragment_letter1): the contacts list, the index bar
 * and the letter shown while the bar is touched.
 */
public abstract class FragmentLetter1Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView letterList;

  @NonNull
  public final LetterIndexBar letterBar;

  @NonNull
  public final TextView letterText;

  /**
   * Stays null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected FragmentLetterViewModel mViewModel;

  protected FragmentLetter1Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView letterList,
      LetterIndexBar letterBar, TextView letterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterList = letterList;
    this.letterBar = letterBar;
    this.letterText = letterText;
  }

  public abstract void setViewModel(@Nullable FragmentLetterViewModel viewModel);

  @Nullable
  public FragmentLetterViewModel getViewModel() {
    return mViewModel;
  }
}
