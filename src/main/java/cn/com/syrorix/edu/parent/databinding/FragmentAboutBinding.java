/*
 * Exposes the about page's images and text views and holds its AboutViewModel. A concrete subclass
 * passes the views to the constructor, which stores them in final fields. setViewModel supplies
 * the model that the layout reads, and viewModel is null until then.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.setting.viewmodel.AboutViewModel;

/**
 * Binding for the about page: the app logo, slogan, version and agreement links.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewAbout;

  @NonNull
  public final ImageView ivAppQrcode;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final TextView textView20;

  /**
   * textView, textView4, textView5 and textView20 are told apart only by their constructor
   * position.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @Bindable
  protected AboutViewModel viewModel;

  /**
   * Eight views follow the base arguments in a fixed order. Six of them are TextView, so a swapped
   * pair compiles but binds the wrong view.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageViewAbout, ImageView ivAppQrcode, TextView slogan, TextView textView20, TextView textView, TextView tvAbout, TextView textView4, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewAbout = imageViewAbout;
    this.ivAppQrcode = ivAppQrcode;
    this.slogan = slogan;
    this.textView20 = textView20;
    this.textView = textView;
    this.tvAbout = tvAbout;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);
}
