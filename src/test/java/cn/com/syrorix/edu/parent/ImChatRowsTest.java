package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ChatItemVideoLeftBinding;
import com.syrorix.edu.im.databinding.ChatItemVoiceLeftBinding;
import com.syrorix.edu.im.databinding.ChatItemVoiceRightBinding;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.ChatFragment;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import stubserver.Data;
import stubserver.FileRoutes;
import stubserver.ImRoutes;
import unnamed.App;
import unnamed.AudioPlayer;
import unnamed.BadgeCounter;

/** J57: voice and video rows of a chat fetch their file from the server, then play it. */
public class ImChatRowsTest extends ServerTest {

    /** A received message whose file the server keeps (as if the sender had uploaded it). */
    private LTMessage received(LTMType type, String name, byte[] content, int seconds) {
        FileRoutes.StoredFile file = new FileRoutes.StoredFile();
        file.id = Data.newId();
        file.dir = "im";
        file.name = name;
        file.uploadTime = new Date();
        file.content = content;
        synchronized (server.data) {
            server.data.files.put(file.id, file);
        }
        LTMessage message = new LTMessage();
        message.serverId = Data.newId();
        message.chatId = "teacher-1";
        message.chatType = LTChatType.USER;
        message.senderId = "teacher-1";
        message.type = type;
        message.time = System.currentTimeMillis();
        message.attachment = new LTMAttachment();
        message.attachment.url = FileRoutes.urlOf(server, file);
        message.attachment.fileSize = content.length;
        message.attachment.duration = seconds;
        return message;
    }

    @Test
    public void voiceRowFetchesItsFileAndPlaysIt() throws Exception {
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class).setup().get();
        byte[] voice = "voice-bytes-of-a-short-message".getBytes();
        LTMessage message = received(LTMType.VOICE, "v.amr", voice, 5);
        ChatItemVoiceLeftBinding row = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.chat_item_voice_left, null, false);
        VoiceChatItemViewModel model = new VoiceChatItemViewModel(message, new MutableLiveData<>());
        row.setVoiceChatItemVM(model);
        row.executePendingBindings();

        idleUntil(() -> message.attachment.getTransferState() == LTMTransferState.SUCCESS);
        assertArrayEquals(voice, Files.readAllBytes(new File(message.attachment.getLocalPath()).toPath()));
        row.executePendingBindings();
        assertEquals("5''", row.tvVoice.getText().toString());
        assertEquals(View.GONE, row.pbTransfer.getVisibility());

        Uri uri = Uri.fromFile(new File(message.attachment.getLocalPath()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        row.tvVoice.performClick();
        row.executePendingBindings();
        assertTrue(model.isPlaying());
        assertEquals(View.VISIBLE, row.ivPlaying.getVisibility());
        assertEquals(uri.getPath(), AudioPlayer.getInstance().getCurrentUri().getPath());

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        row.executePendingBindings();
        assertFalse(model.isPlaying());
        assertEquals(View.GONE, row.ivPlaying.getVisibility());
        assertNull(AudioPlayer.getInstance().getCurrentUri());
    }

    @Test
    public void videoRowFetchesOnTapThenOpensThePlayer() {
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(new ChatFragment(), "chat").commitNow();
        LTMessage message = received(LTMType.VIDEO, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 3);
        BadgeCounter.getInstance().keep(message);
        ChatItemVideoLeftBinding row = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.chat_item_video_left, null, false);
        VideoChatItemViewModel model = new VideoChatItemViewModel(message, new MutableLiveData<>());
        model.attachActivity(host);
        row.setVideoChatItemVM(model);
        row.executePendingBindings();
        assertEquals(LTMTransferState.NONE, message.attachment.getTransferState());

        row.ivThumbnail.performClick();
        idleUntil(() -> message.attachment.getTransferState() == LTMTransferState.SUCCESS);
        row.executePendingBindings();
        assertEquals(message.attachment.getLocalPath(), model.getThumbnail());

        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        row.ivThumbnail.performClick();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("video/mp4", viewer.getType());
    }

    @Test
    public void unsentVoiceRowUploadsItsFileAndSendsTheMessage() throws Exception {
        Data.User teacher = server.addTeacher(school, "王老师", "13900000019");
        signIn();
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class).setup().get();
        byte[] voice = "a-recorded-voice-message".getBytes();
        File recorded = new File(host.getCacheDir(), "recorded.amr");
        Files.write(recorded.toPath(), voice);
        LTMessage message = new LTMessage();
        message.chatId = teacher.id;
        message.chatType = LTChatType.USER;
        message.senderId = App.INSTANCE.getUser().getUserId();
        message.type = LTMType.VOICE;
        message.state = LTMState.SENDING;
        message.attachment = new LTMAttachment();
        message.attachment.localPath = recorded.getAbsolutePath();
        message.attachment.fileSize = voice.length;
        message.attachment.duration = 4;
        ChatItemVoiceRightBinding row = DataBindingUtil.inflate(LayoutInflater.from(host), R.layout.chat_item_voice_right, null, false);
        row.setVoiceChatItemVM(new VoiceChatItemViewModel(message, new MutableLiveData<>()));
        row.executePendingBindings();

        idleUntil(() -> message.attachment.getTransferState() == LTMTransferState.SUCCESS);
        assertEquals(LTMState.SEND_SUCCESS, message.getState());
        List<ImRoutes.Message> got = ImRoutes.messagesTo(server, teacher);
        assertEquals(1, got.size());
        assertEquals(message.serverId, got.get(0).id);
        assertEquals(message.attachment.url, got.get(0).attachment.get("url"));
        assertArrayEquals(voice, FileRoutes.fileOf(server, message.attachment.url).content);
    }
}
