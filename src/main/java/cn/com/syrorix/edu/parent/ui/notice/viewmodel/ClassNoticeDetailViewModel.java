/*
 * Shows one class notice. onBindingReady sets up the WebView from the binding, then either fetches
 * the notice by extra_id or takes a serialized one from extra_data, and both paths end in
 * showNotice. showNotice stores the notice, splits its attachments into pictures and files, and
 * renders the HTML body into the WebView. Unless the notice is already read, it also reports it as
 * read to the server. The WebView is captured before either path starts, so the body can render
 * whether the notice arrives at once or later. A failed fetch shows a message dialog whose
 * callback finishes the activity.
 */
package cn.com.syrorix.edu.parent.ui.notice.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentClassNoticeDetailBinding;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.LoadStatus;
import unnamed.MarkReadRequest;
import unnamed.Notice;
import unnamed.StringUtil;

public class ClassNoticeDetailViewModel extends PictureGridViewModel implements SimpleFragment.Callback {
    public Notice notice;
    /**
     * Held weakly so this view model does not keep the WebView alive after its view is gone.
     * showNotice skips rendering when the reference is cleared.
     */
    public WeakReference<WebView> webViewRef;
    /**
     * Set only when the notice has exactly one picture, which is then shown alone instead of in
     * the grid.
     */
    public String imageUrl;
    /**
     * Child view model for attachments that are not pictures, registered with addChild in the
     * constructor.
     */
    public final AttachmentViewModel attachments;

    public ClassNoticeDetailViewModel(@NonNull Application application) {
        super(application, 207, R.layout.grid_item_picture, 4);
        setSpanCount(4);
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setNestedScrollEnabled(true);

        attachments = new AttachmentViewModel(getApplication(), null, "notice");
        addChild(attachments);
    }

    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding binding) {
        if (binding instanceof FragmentClassNoticeDetailBinding) {
            WebView webView = ((FragmentClassNoticeDetailBinding) binding).contentWebView;
            webView.getSettings().setJavaScriptEnabled(true);
            // 设置Web视图
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            //设置自适应屏幕
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            // Stored only when the binding is a FragmentClassNoticeDetailBinding. For any other
            // binding, webViewRef stays null and no body is rendered.
            webViewRef = new WeakReference<>(webView);
        }

        if (arguments != null) {
            String id = arguments.getString("extra_id");
            if (id != null) {
                new ApiCallTask<Notice>(getContext()) {
                    @Override
                    public boolean onResult(ApiResult<Notice> result) {
                        // handled is true for every outcome. A successful result with a null body
                        // means the notice was deleted, and the screen exits with that message.
                        boolean handled = true;
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                showNotice(result.getData(), true);
                            } else {
                                showErrorAndExit(getApplication().getString(R.string.notice_msg_deleted));
                            }
                        } else if (result.status == LoadStatus.ERROR) {
                            showErrorAndExit(result.message);
                        }
                        return handled;
                    }
                }.executeByCall(App.INSTANCE.getApi().getNotice(id));
            } else {
                Notice notice = (Notice) arguments.getSerializable("extra_data");
                if (notice != null) {
                    // A notice passed in directly is shown without refreshAll and without a menu
                    // refresh.
                    showNotice(notice, false);
                }
            }
        }
    }

    public String getCreatorName() {
        if (notice != null) {
            return notice.createByName;
        }
        return null;
    }

    @Bindable
    public String getCreatorAvatar() {
        if (notice != null) {
            return notice.createByAvatar;
        }
        return null;
    }

    public int getCornerRadius() {
        return DensityUtil.dpToPx(getApplication(), 2.0F);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEffectiveTimeText() {
        if (notice != null) {
            // Formats the effective time in absolute form, unlike the relative form shown in the
            // list row.
            return DateUtils.formatTime(notice.effectiveTime.getTime());
        }
        return null;
    }

    public String getTitle() {
        if (notice != null) {
            return notice.title;
        }
        return null;
    }

    public void onImageClick(View view) {
        // The viewer receives only imageUrl and opens at index 0.
        Uri[] uris = new Uri[]{Uri.parse(imageUrl)};
        DisplayPagerViewActivity.start(getContext(), uris, 0, null);
    }

    public void showNotice(Notice notice, boolean showMenu) {
        this.notice = notice;

        ArrayList<Notice.NoticeAttachment> attachments = notice.attachments;
        if (attachments != null) {
            List<PictureItemViewModel> photos = new ArrayList<>();
            for (Notice.NoticeAttachment attachment : attachments) {
                // Attachments with no name count as pictures. A named one counts as a picture only
                // when StringUtil.isImage accepts its name.
                if (attachment.name == null || StringUtil.isImage(attachment.name)) {
                    photos.add(new PictureItemViewModel(attachment.url, imageLoaderConfig, null, null, null));
                } else {
                    // Each attachment that is not a picture goes to the child view model together
                    // with the notice id.
                    this.attachments.setAttachment(new AttachmentViewModel.Attachment(null, attachment.name, attachment.url, notice.id));
                }
            }
            int size = photos.size();
            if (size > 0) {
                // One picture goes to imageUrl, and two or more go to the grid. With none, both
                // imageUrl and the grid are left as they were.
                if (size == 1) {
                    imageUrl = photos.get(0).path;
                } else {
                    setPictures(photos);
                }
            }
        }

        WebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null) {
            // Newlines become <br/> because HTML collapses plain line breaks. The converted text
            // is written back into the notice, so a later call finds no newline left to convert.
            if (notice.content != null && notice.content.contains("\n")) {
                notice.content = notice.content.replaceAll("\n", "<br/>");
            }
            // Inline HTML is loaded with a null base URL. The viewport meta fits the page to the
            // device width, and the style caps images at the view's width.
            webView.loadDataWithBaseURL(
                    null,
                    "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                            "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                            + notice.content + "</body></html>",
                    "text/html", "utf-8", null);
        }
        // Only the fetched path refreshes every binding and rebuilds the options menu.
        if (showMenu) {
            refreshAll();
            FragmentActivity activity = (FragmentActivity) getContext();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
        // The read report does not change the local notice, and its reply is not inspected.
        if (!notice.isRead()) {
            App.INSTANCE.getApi().markNoticeRead(new MarkReadRequest(notice.id, App.INSTANCE.getUser().getUserId())).enqueue(new ICallback<String>() {
                @Override
                public void onCallback(ApiResult<String> result) {

                }
            });
        }
    }

    public final void showErrorAndExit(String message) {
        // When the dialog callback runs, it finishes the hosting activity if the context is still
        // available.
        DialogHelper.showMessage(getContext(), message, dialog -> {
            FragmentActivity activity = (FragmentActivity) getContext();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }
}
