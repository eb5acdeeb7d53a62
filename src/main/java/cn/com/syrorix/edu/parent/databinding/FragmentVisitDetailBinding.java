/*
 * Gives the visit detail page typed access to its photos, labels, separators and cancel control,
 * and holds the VisitDetailViewModel. The constructor stores every view in a final field. Screen
 * code reads those fields and calls setViewModel so the layout's expressions can show the visit.
 * mViewModel is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitDetailViewModel;

/**
 * Binding for the visit detail page: the visit's status, times, plate number, remark and pass code.
 */
public abstract class FragmentVisitDetailBinding extends ViewDataBinding {
  /**
   * photoUrlView and photoView are both ImageView and sit next to each other in the constructor,
   * so swapping them compiles but shows each image in the other's place.
   */
  @NonNull
  public final ImageView photoUrlView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ConstraintLayout layoutVisit;

  @NonNull
  public final View lineVisitDetail1;

  @NonNull
  public final View lineVisitDetail2;

  @NonNull
  public final View lineVisitDetail3;

  @NonNull
  public final Space spaceVisitDetail;

  /**
   * Several fields named as layouts or dividers, such as plateNumberLayout and statusDivider, are
   * typed TextView. Go by the declared type, not the name.
   */
  @NonNull
  public final TextView plateNumberLayout;

  @NonNull
  public final TextView statusDivider;

  /**
   * The seven tvVisitDetail labels are told apart only by their number and constructor position.
   */
  @NonNull
  public final TextView tvVisitDetail1;

  @NonNull
  public final TextView endTimeDivider;

  @NonNull
  public final TextView tvVisitDetail2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvVisitDetail3;

  @NonNull
  public final TextView tvVisitDetail4;

  @NonNull
  public final TextView tvVisitDetail5;

  @NonNull
  public final TextView timeDivider;

  @NonNull
  public final TextView remarkDivider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvVisitDetail6;

  @NonNull
  public final TextView tvVisitDetail7;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView startLabelDivider;

  /**
   * cancelButton is a TextView, not a Button, yet it still accepts click listeners as any View
   * does.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Null until setViewModel runs.
   */
  @Bindable
  protected VisitDetailViewModel mViewModel;

  /**
   * Twenty-four views follow the base arguments. Seventeen consecutive TextView parameters make
   * the order the only thing that ties each field to its view.
   */
  protected FragmentVisitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView photoUrlView, ImageView photoView, ConstraintLayout layoutVisit, View lineVisitDetail1, View lineVisitDetail2, View lineVisitDetail3, Space spaceVisitDetail, TextView plateNumberLayout, TextView statusDivider, TextView tvVisitDetail1, TextView endTimeDivider, TextView tvVisitDetail2, TextView titleText, TextView tvVisitDetail3, TextView tvVisitDetail4, TextView tvVisitDetail5, TextView timeDivider, TextView remarkDivider, TextView subtitleText, TextView tvVisitDetail6, TextView tvVisitDetail7, TextView remarkText, TextView startLabelDivider, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoUrlView = photoUrlView;
    this.photoView = photoView;
    this.layoutVisit = layoutVisit;
    this.lineVisitDetail1 = lineVisitDetail1;
    this.lineVisitDetail2 = lineVisitDetail2;
    this.lineVisitDetail3 = lineVisitDetail3;
    this.spaceVisitDetail = spaceVisitDetail;
    this.plateNumberLayout = plateNumberLayout;
    this.statusDivider = statusDivider;
    this.tvVisitDetail1 = tvVisitDetail1;
    this.endTimeDivider = endTimeDivider;
    this.tvVisitDetail2 = tvVisitDetail2;
    this.titleText = titleText;
    this.tvVisitDetail3 = tvVisitDetail3;
    this.tvVisitDetail4 = tvVisitDetail4;
    this.tvVisitDetail5 = tvVisitDetail5;
    this.timeDivider = timeDivider;
    this.remarkDivider = remarkDivider;
    this.subtitleText = subtitleText;
    this.tvVisitDetail6 = tvVisitDetail6;
    this.tvVisitDetail7 = tvVisitDetail7;
    this.remarkText = remarkText;
    this.startLabelDivider = startLabelDivider;
    this.cancelButton = cancelButton;
  }

  /**
   * Implemented by the concrete binding. The annotation permits null.
   */
  public abstract void setViewModel(@Nullable VisitDetailViewModel viewModel);
}
