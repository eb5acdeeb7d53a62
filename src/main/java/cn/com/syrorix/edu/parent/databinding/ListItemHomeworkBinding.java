/*
 * Gives one homework row typed access to its five text views and holds the HomeworkItemViewModel
 * that the layout reads. The constructor stores each view once in a final field, and the model
 * field is null until setViewModel is called.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkItemViewModel;

/**
 * Binding for one homework row: subject, title, teacher, time and remark.
 */
public abstract class ListItemHomeworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView time;

  @Bindable
  protected HomeworkItemViewModel viewModel;

  /**
   * All five views are TextView and matched by position, so the order alone decides which field
   * holds which view.
   */
  protected ListItemHomeworkBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subject, TextView remark, TextView subjectName, TextView teacher, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subject = subject;
    this.remark = remark;
    this.subjectName = subjectName;
    this.teacher = teacher;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable HomeworkItemViewModel viewModel);
}
