/*
 * Declares the views a news layout exposes (a page indicator, a view pager and a title text view)
 * and the bindable SchoolNewsViewModel field that a concrete binding fills in and reads.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.commontools.ui.CirclePageIndicator;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;

public abstract class LayoutNewsBinding extends ViewDataBinding {
  @NonNull
  public final CirclePageIndicator indicatorNews;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView textNews;

  @Bindable
  public SchoolNewsViewModel mViewModel;

  /**
   * The local field count is passed straight to ViewDataBinding; the three views found by the
   * subclass are stored in final fields and stay the same for the binding's whole life.
   */
  public LayoutNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator indicatorNews, ViewPager pager, TextView textNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorNews = indicatorNews;
    this.pager = pager;
    this.textNews = textNews;
  }
}
