/*
 * Declares the views of a news card (page indicator, view pager, title text view) and three
 * bindable values: a SchoolNewsViewModel, a background drawable and an int visibility.
 * setViewModel is abstract here, so code that holds only this base type can still hand over a view
 * model.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;

public abstract class LayoutNewsCardBinding extends ViewDataBinding {
  @NonNull
  public final CirclePageIndicator indicatorNews;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textNews;

  @Bindable
  public SchoolNewsViewModel mViewModel;

  @Bindable
  public Drawable mBackground;

  @Bindable
  public int mVisibility;

  /**
   * The three views located by the subclass go into final fields; the local field count is passed
   * straight to ViewDataBinding.
   */
  public LayoutNewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator indicatorNews, ViewPager pager, TextView textNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorNews = indicatorNews;
    this.pager = pager;
    this.textNews = textNews;
  }

  /**
   * Implementations must also register the view model for change notifications, as the concrete
   * binding does for slot 0.
   */
  public abstract void setViewModel(@Nullable SchoolNewsViewModel viewModel);
}
