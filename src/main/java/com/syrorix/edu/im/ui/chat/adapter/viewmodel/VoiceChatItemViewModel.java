/*
 * Drives a voice message row around the single shared AudioPlayer. At construction, an
 * untransferred attachment starts its transfer. A transferred one re-registers as the player's
 * listener when the player's current URI is this file, which restores the playing flag. A click
 * plays only a complete local file. The player callbacks update playing and notify data binding.
 * onCleared stops the shared player and removes its listener.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;

import unnamed.AudioPlayListener;
import unnamed.AudioPlayer;
import unnamed.BadgeCounter;
import unnamed.BindingIds;
import unnamed.DensityUtil;
import unnamed.ScreenUtil;

/**
 * 列表item封装viewModel
 */
public class VoiceChatItemViewModel extends AttachmentChatItemViewModel implements AudioPlayListener {
    public boolean playing;

    public VoiceChatItemViewModel(LTMessage item, MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData) {
        super(item, selectionActionLiveData);
        LTMAttachment voice = getAttachment();
        LTMTransferState transferState = voice.getTransferState();
        if (transferState == LTMTransferState.NONE) {
            // 未下载或未发送,进入item预下载
            BadgeCounter.getInstance().startTransfer(item);
        } else if (transferState == LTMTransferState.SUCCESS) {
            // 正在播放该语音时,重新接收播放回调
            Uri uri = AudioPlayer.getInstance().getCurrentUri();
            // The assignment inside the condition sets playing only when a current URI exists;
            // otherwise playing stays false.
            if (uri != null && (playing = TextUtils.equals(uri.getPath(), voice.getLocalPath()))) {
                AudioPlayer.getInstance().setListener(this);
            }
        }
    }

    @Bindable
    @Override
    public boolean isShowProgress() {
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return false;
        }
        return super.isShowProgress();
    }

    /**
     * 点击播放音频
     */
    @Override
    public void onContentClick(View v) {
        LTMAttachment voice = getAttachment();
        if (voice.getTransferState() == LTMTransferState.SUCCESS) {
            File file = new File(voice.getLocalPath());
            // Requiring the on-disk length to equal the expected file size means a partially
            // written file is never played.
            if (file.exists() && file.length() == voice.getFileSize()) {
                AudioPlayer.getInstance().play(getApplication(), Uri.fromFile(file), this);
            }
        }
    }

    public String getDurationText() {
        // For example, a duration of 12 renders as 12''.
        return getAttachment().getDuration() + "''";
    }

    public int getBubbleWidth() {
        LTMAttachment attachment = getAttachment();
        int maxSize = ScreenUtil.getScreenWidth(getApplication()) / 2;
        int scale = 60;
        int perItemSize = maxSize / scale;
        // For example, on a 1080 px screen at density 3: maxSize is 540 and perItemSize is 9, so
        // 10 seconds gives 90 + 180 = 270. From 40 seconds on, the width reaches the 540 cap.
        int width = perItemSize * attachment.getDuration() + DensityUtil.dpToPx(getApplication(), 60f);
        if (width > maxSize) {
            return maxSize;
        }
        return width;
    }

    @Override
    public void onPlayStart(Uri uri) {
        // 只处理当前语音的开始播放
        if (matchesUri(uri)) {
            setPlaying(true);
        }
    }

    @Override
    public void onPlayComplete(Uri uri) {
        // Unlike onPlayStart, completion and stop do not check the URI, so they always clear this
        // row's flag.
        setPlaying(false);
    }

    @Override
    public void onPlayStop(Uri uri) {
        setPlaying(false);
    }

    @Bindable
    public boolean isPlaying() {
        return playing;
    }

    // AudioPlayer是全局唯一的,只处理自己uri
    public final boolean matchesUri(Uri uri) {
        LTMAttachment voice = getAttachment();
        return TextUtils.equals(voice.getLocalPath(), uri.getPath());
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Notifying the playing property refreshes any view bound to isPlaying.
        notifyPropertyChanged(BindingIds.playing);
    }

    @Override
    public void onCleared() {
        // 退出时停止播放
        AudioPlayer.getInstance().stop();
        // avoid leaks
        AudioPlayer.getInstance().setListener(null);
        super.onCleared();
    }
}
