/*
 * Base type for the letter index row binding. It holds the letter heading, avatar and name views
 * passed in by its subclass, together with the current LetterItem. The subclass setter writes the
 * LetterItem and the getter returns it.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import unnamed.LetterItem;

/**
 * Binding for one contact of the letter index (layout list_item_letter): the letter heading its group, the avatar and the name; a tap opens the profile.
 */
public abstract class ListItemLetterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLetter;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;

  /**
   * Null until a setter call. The subclass reads this field both on each bind pass and when the
   * avatar or name is tapped.
   */
  @Bindable
  protected LetterItem mLetterItemVM;

  /**
   * The views come in slot order from the subclass constructor: letter, avatar, name.
   */
  protected ListItemLetterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLetter, ImageView ivAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLetter = tvLetter;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass. It stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setLetterItemVM(@Nullable LetterItem letterItemVM);

  @Nullable
  public LetterItem getLetterItemVM() {
    return mLetterItemVM;
  }
}
