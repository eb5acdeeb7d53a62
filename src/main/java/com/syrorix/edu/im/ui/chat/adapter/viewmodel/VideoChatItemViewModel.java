/*
 * Drives a video message row. The constructor computes a thumbnail size once, and
 * getWidth/getHeight expose it to the layout. A click sets pendingPlay and then either opens the
 * preview when the transfer has succeeded, or starts the transfer when none is under way.
 * openVideo clears pendingPlay before opening, so each request leads to at most one preview.
 * getThumbnail shows the local file for unsent or transferred videos and a default drawable
 * otherwise.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.ChatFragment;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import unnamed.BadgeCounter;
import unnamed.DensityUtil;
import unnamed.ImageLoadOptions;
import unnamed.ScreenUtil;
import unnamed.VideoPreviewHelper;

/**
 * 列表item封装viewModel
 */
public class VideoChatItemViewModel extends AttachmentChatItemViewModel {
    public boolean pendingPlay;
    public int[] size;

    public VideoChatItemViewModel(LTMessage item, MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData) {
        super(item, selectionActionLiveData);
        int scale = 4;
        int cellSize = getCellSize();
        // 缩略图宽度，且是竖图
        int width = ScreenUtil.getScreenWidth(getApplication()) / scale;
        // Portrait 3:4 box. For example, on a 1080 px wide screen the width is 270 and the height
        // 360, and the cell size is also 270.
        int height = width * 4 / 3;
        // Continuing with density 3: the raw size is 810x1080. The width is capped to 270 and the
        // height becomes 270*360/270 = 360. 360 is not above 540, and both sides exceed the 120 px
        // minimum, so the result is [270, 360].
        size = computeSize(width, height, cellSize, cellSize);
    }

    @Bindable
    @Override
    public boolean isShowProgress() {
        // An outgoing video not yet sent successfully never shows progress.
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return false;
        }
        return super.isShowProgress();
    }

    /**
     * 点击播放视频
     */
    @Override
    public void onContentClick(View v) {
        LTMAttachment video = getAttachment();
        pendingPlay = true;
        // START and PROGRESS only record pendingPlay, so no second transfer is requested. Only
        // SUCCESS opens the player immediately.
        if (video.getTransferState() == LTMTransferState.START || video.getTransferState() == LTMTransferState.PROGRESS
                || video.getTransferState() == LTMTransferState.SUCCESS) {
            // 已上传完毕，已下载完毕，点视频播放,没完毕不重复请求
            if (video.getTransferState() == LTMTransferState.SUCCESS) {
                openVideo(v);
            }
        } else {
            // 未上传或未下载
            BadgeCounter.getInstance().startTransfer(message);
        }
    }

    @Bindable
    public String getThumbnail() {
        LTMAttachment video = getAttachment();
        LTMTransferState state = video.getTransferState();
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            // 是本地的没完成的,不从网络下载
            return video.getLocalPath();
        }
        if (state == LTMTransferState.SUCCESS) {
            return video.getLocalPath();
        }
        // Both remaining branches return the same default drawable.
        if (isShowProgress()) {
            return ImageLoadOptions.getResourceUri(R.drawable.img_video_default);
        }
        return ImageLoadOptions.getResourceUri(R.drawable.img_video_default);
    }

    /**
     * The input size is first scaled by screen density. When the scaled width reaches
     * defaultWidth, it is capped and the height is recomputed from the original ratio. A height
     * above twice defaultHeight is reset to defaultHeight, with the width rescaled. Finally each
     * side is raised to at least 40dp, with the other side kept in ratio. The divisions use the
     * unscaled width and height, which must be non-zero.
     */
    public int[] computeSize(int width, int height, int defaultWidth, int defaultHeight) {
        Application context = getApplication();
        float scale = DensityUtil.getDensity(context);
        int adjustWidth = (int) (width * scale);
        int adjustHeight = (int) (height * scale);

        // 超出最大宽度，按比例改变高度
        if (adjustWidth >= defaultWidth) {
            adjustWidth = defaultWidth;
            adjustHeight = adjustWidth * height / width;
        }
        // 超出最大高度的两倍
        if (adjustHeight > defaultHeight * 2) {
            adjustHeight = defaultHeight;
            adjustWidth = adjustHeight * width / height;
        }
        // 最小40dp
        int min = DensityUtil.dpToPx(context, 40f);
        if (adjustHeight < min) {
            adjustWidth = min * width / height;
            adjustHeight = min;
        }
        if (adjustWidth < min) {
            adjustHeight = height * min / width;
            adjustWidth = min;
        }
        return new int[]{adjustWidth, adjustHeight};
    }

    public int getCellSize() {
        return (ScreenUtil.getScreenWidth(getApplication()) / 4);
    }

    public int getHeight() {
        return size[1];
    }

    public int getWidth() {
        return size[0];
    }

    // 有可能主动播放也有可能等待下载完成自动播放
    public void openVideo(View v) {
        // Without a new click, a repeated call does nothing. The flag is cleared even when the
        // activity is not a ChatActivity or has no chat fragment, and in that case no preview
        // opens.
        if (pendingPlay) {
            pendingPlay = false;
            FragmentActivity activity = (FragmentActivity) getActivity();
            if (activity instanceof ChatActivity) {
                ChatFragment fragment = ((ChatActivity) activity).getChatFragment();
                if (fragment != null) {
                    VideoPreviewHelper.open(fragment, message.getMsgId(), v);
                }
            }
        }
    }
}
