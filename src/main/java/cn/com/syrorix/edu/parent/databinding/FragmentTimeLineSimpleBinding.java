/*
 * Gives the timeline page typed access to its header views and to the RecyclerView that lists the
 * records, and holds the TimeLineViewModel. The constructor stores each view in a final field.
 * Screen code configures the list through recyclerView and calls setViewModel to supply the model,
 * which is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.ui.timeline.TimeLineViewModel;

/**
 * Binding for the timeline list: the pupil's photo, name and month header above the records.
 */
public abstract class FragmentTimeLineSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView studentNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  @Bindable
  protected TimeLineViewModel mViewModel;

  /**
   * Seven views follow the base arguments by position, and five of them are View or TextView.
   */
  protected FragmentTimeLineSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView, TextView studentNameText, TextView titleText, TextView subtitleText, TextView textView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.studentNameText = studentNameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable TimeLineViewModel viewModel);
}
