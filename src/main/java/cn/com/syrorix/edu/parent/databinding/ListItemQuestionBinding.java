/*
 * Base for a question row binding. It holds the content, hint and title text views and the
 * bindable question item that the implementing class assigns and reads.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.QuestionItem;

public abstract class ListItemQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView titleView;

  @Bindable
  public QuestionItem mQuestionItem;

  /**
   * The views are taken in the order content, hint, title.
   */
  public ListItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, TextView hintView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.hintView = hintView;
    this.titleView = titleView;
  }
}
