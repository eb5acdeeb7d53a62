/*
 * Holds view references and included-layout bindings for a class notice detail screen: icons,
 * title, publisher, time, a WebView for the content, an attachment include and a grid include. It
 * also holds a bindable ClassNoticeDetailViewModel. The constructor stores each reference and
 * registers both includes as contained bindings.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.notice.viewmodel.ClassNoticeDetailViewModel;

import com.syrorix.edu.im.databinding.LayoutAttachmentBinding;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding;

public abstract class FragmentClassNoticeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LayoutAttachmentBinding attachment;

  @NonNull
  public final LayoutGridLiveBindingBinding gridBinding;

  @NonNull
  public final TextView publisherName;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView titletext;

  @Bindable
  public ClassNoticeDetailViewModel mViewModel;

  public FragmentClassNoticeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier bf, ImageView noticeIcon, ImageView shareIcon,
      LayoutAttachmentBinding attachment, LayoutGridLiveBindingBinding gridBinding,
      TextView publisherName, WebView contentWebView, TextView publishTime, TextView titletext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeIcon = noticeIcon;
    this.shareIcon = shareIcon;
    this.attachment = attachment;
    // Both includes are registered as contained bindings, so their rebinds follow this binding's
    // cycle.
    setContainedBinding(this.attachment);
    this.gridBinding = gridBinding;
    setContainedBinding(this.gridBinding);
    this.publisherName = publisherName;
    this.contentWebView = contentWebView;
    this.publishTime = publishTime;
    this.titletext = titletext;
  }
}
