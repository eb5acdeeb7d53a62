/*
 * Robolectric tests of the IM screens, run against the HTTP server that ServerTest supplies. Each
 * test seeds users, friendships, groups or captures on it, signs in and drives activities and
 * dialogs. It then waits with idleUntil before checking both the views and the server's stored
 * data. Screens started by a tap are read from Robolectric's queue of started activities through
 * nextScreen, so tests clear that queue just before the tap they check. The chat tests go through
 * chatFromNotification, which posts messages as the teacher, runs ImService and opens the chat
 * from the notification.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.databinding.ActivityUserInfoBinding;
import com.syrorix.edu.im.databinding.FragmentCaptureAttentionBinding;
import com.syrorix.edu.im.databinding.ActivityUserChatInfoBinding;
import com.syrorix.databindingtools.BaseBindAdapter;
import com.syrorix.edu.im.databinding.ActivityDiscussInfoBinding;
import com.syrorix.edu.im.ui.DiscussFragment;
import com.syrorix.edu.im.ui.DiscussInfoActivity;
import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.LetterFragment1;
import unnamed.LetterItem;
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;
import com.syrorix.edu.im.ui.UserChatInfoActivity;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ImService;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.detail.CaptureAttentionFragment;
import com.syrorix.im.chat.LTChatType;
import stubserver.AttentionRoutes;
import stubserver.Data;
import stubserver.ImRoutes;
import unnamed.BadgeCounter;
import unnamed.ChatSettings;
import unnamed.NotificationController;

/** J52-J59: a user's profile, received chat messages, the chat rows and capture details. */
public class ImScreensTest extends ServerTest {

    /**
     * Consumes started intents in order, skipping any without a component. It returns the first
     * explicit one, or null once the queue is empty.
     */
    private static Intent nextScreen() {
        Intent next = shadowOf((Application) context()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf((Application) context()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Returns null while the row at position has no view holder, for example before the list is
     * laid out, so idleUntil can poll on it.
     */
    private static String text(RecyclerView list, int position, int child) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) ((android.view.ViewGroup) holder.itemView).getChildAt(child)).getText().toString();
    }

    @Test
    public void teacherProfileShowsSharedClassesSavesRemarkAndDeletesFriend() {
        // The teacher teaches the class a subject, and the guardian's bound pupil is in that
        // class, which is what the profile's class list is expected to show. The friendship is
        // added in both directions.
        Data.User teacher = server.addTeacher(school, "王老师", "13900000009");
        ImRoutes.teach(server, teacher, schoolClass, "数学");
        Data.Student pupil = server.addStudent(schoolClass, "李小明", "男", "LXM002");
        server.bindStudent(guardian, pupil, "父亲");
        ImRoutes.addFriend(server, guardian, teacher);
        ImRoutes.addFriend(server, teacher, guardian);
        signIn();

        MainParentActivity main = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        // Cleared so that nextScreen returns the profile started on the next line rather than
        // anything MainParentActivity started.
        shadowOf((Application) context()).clearNextStartedActivities();
        UserInfoActivity.start(main, teacher.id, null);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, nextScreen()).setup().get();
        ActivityUserInfoBinding binding = DataBindingUtil.findBinding(profile.findViewById(com.syrorix.edu.im.R.id.iv_user_info_photo));
        // Waits for both the name and the first class row, since they load separately.
        idleUntil(() -> "王老师".contentEquals(binding.tvUserInfoName.getText()) && text(binding.rvUserInfoClasses, 0, 0) != null);
        assertEquals("一年级1班", text(binding.rvUserInfoClasses, 0, 0));
        assertEquals("数学", text(binding.rvUserInfoClasses, 0, 1));
        assertEquals("13900000009", binding.tvUserInfoPhone.getText().toString());

        binding.tvUserInfoRemarkLabel.performClick();
        AlertDialog remarkDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) remarkDialog.findViewById(com.syrorix.edu.im.R.id.et_user_remark)).setText("小明的数学老师");
        // Confirming is expected to change the shown name to the remark and to store the remark on
        // the guardian's side of the friendship on the server.
        remarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "小明的数学老师".contentEquals(binding.tvUserInfoName.getText()));
        assertEquals("小明的数学老师", ImRoutes.friendOf(server, guardian, teacher).remark);

        shadowOf(profile).clickMenuItem(com.syrorix.edu.im.R.id.menu_user_info_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting finishes the profile. Only the guardian's entry is removed, and the teacher's
        // entry for the guardian stays.
        idleUntil(profile::isFinishing);
        assertNull(ImRoutes.friendOf(server, guardian, teacher));
        assertTrue(ImRoutes.friendOf(server, teacher, guardian) != null);
    }

    /** The teacher sends a chat message to the user through the IM server stand-in. */
    private void sendAs(Data.User sender, String json) throws Exception {
        // The token is issued for the sender, so the server takes the message as coming from that
        // user.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.getBaseUrl() + "im-server/messages")
                .header("Authorization", "Bearer " + server.data.issueToken(sender, "guardian", "all").accessToken)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        // Runs synchronously and closes the response at once. The status is not checked, so a
        // rejected post shows up only as a later wait timing out.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    /**
     * Searches the view tree depth-first, children in index order, and returns the first TextView
     * whose text equals the string, or null.
     */
    private static TextView findText(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void receivedCaptureAlertAndTextAreNotifiedListedInTheChatAndTheAlertOpensItsDetail() throws Exception {
        Data.User teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
        server.bindStudent(guardian, server.addStudent(schoolClass, "李小明", "男", "LXM003"), "父亲");
        AttentionRoutes.AttentionCapture capture = AttentionRoutes.addCapture(server, school, "东门1号摄像头", "学校东门",
                "张三", "male", "110101199001011234", "校外人员多次徘徊");
        // Two bodies are sent: a TASK message whose extra names the capture by its id, then a TEXT
        // message.
        ChatActivity chat = chatFromNotification(teacher,
                "\"type\":\"TASK\",\"extra\":{\"type\":\"exception\","
                + "\"values\":{\"id\":\"" + capture.id + "\",\"subType\":\"attention\",\"title\":\"关注人员抓拍\"}}",
                "\"type\":\"TEXT\",\"content\":\"请留意校门口\"").get();
        // Opening the chat is expected to bring the teacher's unread count from two to zero.
        assertEquals(0, BadgeCounter.getInstance().getUnreadCount(teacher.id, LTChatType.USER));
        RecyclerView list = findList(chat.getWindow().getDecorView());
        // Measuring and laying out the list by hand makes it create view holders; without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Rows follow the send order: the task row, then the text row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(findText(list.findViewHolderForAdapterPosition(0).itemView, "关注人员抓拍") != null);
        assertTrue(findText(list.findViewHolderForAdapterPosition(1).itemView, "请留意校门口") != null);

        shadowOf((Application) context()).clearNextStartedActivities();
        // Tapping the task row's left item is expected to open a PlaceholderActivity hosting
        // CaptureAttentionFragment. That fragment then loads the capture by its id and shows the
        // person's name and the camera.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.syrorix.edu.im.R.id.itemLeft).performClick();
        Intent detail = nextScreen();
        assertEquals(CaptureAttentionFragment.class.getName(), detail.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT));
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, detail).setup().get();
        FragmentCaptureAttentionBinding binding = DataBindingUtil.findBinding(page.findViewById(com.syrorix.edu.im.R.id.tv_capture_attention_name));
        idleUntil(() -> "张三".contentEquals(binding.tvAttentionName.getText()));
        assertEquals("东门1号摄像头", binding.tvCameraName.getText().toString());
    }

    @Test
    public void leavingAChatWithAVoiceRowLetsGoOfItsRows() throws Exception {
        Data.User teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
        server.bindStudent(guardian, server.addStudent(schoolClass, "李小明", "男", "LXM003"), "父亲");
        // A single VOICE message, three seconds long, whose attachment is a file on the test
        // server.
        ActivityController<ChatActivity> chat = chatFromNotification(teacher,
                "\"type\":\"VOICE\",\"attachment\":{\"url\":\"" + server.getBaseUrl() + "file-server/files/1/a.amr\",\"duration\":3}");
        RecyclerView list = findList(chat.get().getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(1, list.getChildCount());
        // While the voice row is shown, at least one transfer listener is registered with
        // BadgeCounter.
        assertFalse(BadgeCounter.getInstance().transferListeners.isEmpty());

        // Destroying the activity tears down the chat's view, which clears every row's view model;
        // after that, no transfer listener may remain.
        chat.pause().stop().destroy();
        assertTrue(BadgeCounter.getInstance().transferListeners.isEmpty());
    }

    /** Signs in, starts the chat service, has teacher send each message body to the guardian and opens the chat from its notification. */
    private ActivityController<ChatActivity> chatFromNotification(Data.User teacher, String... bodies) throws Exception {
        signIn();
        // The service lookup waits for the notification session, which becomes active only some
        // time after sign-in.
        idleUntil(() -> NotificationController.INSTANCE.getSession().isActive());
        Intent service = shadowOf((Application) context()).getNextStartedService();
        // Skips other started services until the one for ImService is found.
        while (!ImService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf((Application) context()).getNextStartedService();
        }
        // Robolectric records started services but does not run them, so the service is built here
        // and given a start command.
        Robolectric.buildService(ImService.class, service).create().startCommand(0, 1);

        for (String body : bodies) {
            // Each body supplies the JSON members that follow chatId and chatType, so it is
            // written without braces. The message goes to the guardian's one-to-one chat.
            sendAs(teacher, "{\"chatId\":\"" + guardian.id + "\",\"chatType\":\"USER\"," + body + "}");
        }
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification id is the hashCode of the teacher's id. Waiting until the unread count
        // equals the number of bodies ensures that every message has arrived.
        idleUntil(() -> notifications.getNotification(teacher.id.hashCode()) != null
                && BadgeCounter.getInstance().getUnreadCount(teacher.id, LTChatType.USER) == bodies.length);

        // The notification's PendingIntent is unwrapped to the intent it would start, so the chat
        // opens as a tap would. The controller is returned so that callers can drive the lifecycle
        // further.
        Intent tap = shadowOf(notifications.getNotification(teacher.id.hashCode()).contentIntent).getSavedIntent();
        return Robolectric.buildActivity(ChatActivity.class, tap).setup();
    }

    @Test
    public void chatInfoTurnsNoticesOffAndStartsADiscussionWithAPickedFriend() {
        Data.User teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
        Data.User other = server.addGuardian("赵六", "13700000002", "zhaoliu", "pass-456");
        ImRoutes.addFriend(server, guardian, teacher);
        ImRoutes.addFriend(server, teacher, guardian);
        ImRoutes.addFriend(server, guardian, other);
        signIn();

        Intent open = new Intent(context(), UserChatInfoActivity.class).putExtra("extra_id", teacher.id);
        UserChatInfoActivity info = Robolectric.buildActivity(UserChatInfoActivity.class, open).setup().get();
        ActivityUserChatInfoBinding binding = DataBindingUtil.findBinding(info.findViewById(com.syrorix.edu.im.R.id.tv_chat_info_name));
        idleUntil(() -> "王老师".contentEquals(binding.tvName.getText()));
        // Switching notices off is expected to be saved in ChatSettings for this user chat.
        binding.swNotice.performClick();
        assertFalse(ChatSettings.load(context(), teacher.id, LTChatType.USER).noticeEnabled);

        shadowOf((Application) context()).clearNextStartedActivities();
        binding.tvCreateDiscuss.performClick();
        Intent pick = nextScreen();
        assertEquals(FriendsFragment.class.getName(), pick.getStringExtra(PlaceholderActivity.EXTRA_FRAGMENT));
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, pick).setup().get();
        FriendsFragment friends = (FriendsFragment) page.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> friends.listView.getAdapter() != null);
        // The guardian has two friends, but only one is offered; the group created afterwards
        // holds the guardian, the teacher and the picked friend.
        assertEquals(1, friends.listView.getAdapter().getCount());
        friends.listView.setItemChecked(0, true);
        friends.createDiscuss();

        idleUntil(() -> page.isFinishing());
        // Taken as the new group, since the test seeds no other.
        ImRoutes.Group group = server.data.groups.get(0);
        assertTrue(group.memberIds.contains(guardian.id) && group.memberIds.contains(teacher.id) && group.memberIds.contains(other.id));
        // Once the picker finishes, the new group's chat is opened with the group's id.
        Intent chat = nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group.id, chat.getStringExtra("extra_id"));
    }

    /**
     * Returns the first RecyclerView met depth-first, or null. A RecyclerView is returned without
     * searching inside it.
     */
    private static RecyclerView findList(android.view.View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in and opens the discussion list as a screen; answers its list once it shows this many groups. */
    private RecyclerView openDiscussionList(int groups) {
        signIn();
        MainParentActivity host = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        shadowOf((Application) context()).clearNextStartedActivities();
        PlaceholderActivity.start(host, "讨论组", DiscussFragment.class);
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, nextScreen()).setup().get();
        RecyclerView list = findList(page.getWindow().getDecorView());
        // Waits for exactly the given count, so a partly filled list is never returned.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == groups);
        return list;
    }

    @Test
    public void discussionListShowsMyGroupsByTypeAndOpensOne() {
        Data.User teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
        Data.User other = server.addGuardian("赵六", "13700000002", "zhaoliu", "pass-456");
        // The guardian is in three of the four groups; the group holding only the teacher must not
        // be listed.
        ImRoutes.addGroup(server, "春游讨论", "temporary", guardian, other);
        ImRoutes.Group teachers = ImRoutes.addGroup(server, "一年级1班", "teacher", teacher, guardian);
        ImRoutes.addGroup(server, "班委会", "temporary", other, guardian);
        ImRoutes.addGroup(server, "教研组", "teacher", teacher);
        RecyclerView list = openDiscussionList(3);
        java.util.List<DiscussItemViewModel> rows = (java.util.List<DiscussItemViewModel>) ((BaseBindAdapter) list.getAdapter()).getItems();
        // Teacher groups come before temporary ones, and only the first row of each type carries
        // the type's tag, so the second temporary group has none.
        assertEquals("一年级1班", rows.get(0).getTitle().toString());
        assertEquals(context().getString(com.syrorix.edu.im.R.string.discuss_type_teacher), rows.get(0).getTag());
        assertEquals("班委会", rows.get(1).getTitle().toString());
        assertEquals(context().getString(com.syrorix.edu.im.R.string.discuss_type_temporary), rows.get(1).getTag());
        assertEquals("春游讨论", rows.get(2).getTitle().toString());
        assertNull(rows.get(2).getTag());

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        shadowOf((Application) context()).clearNextStartedActivities();
        // Tapping a row's title opens that group's chat.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.syrorix.edu.im.R.id.tv_discuss_title).performClick();
        Intent chat = nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(teachers.id, chat.getStringExtra("extra_id"));
    }

    @Test
    public void aGroupWithoutATypeIsListedAfterTheTypedOnes() {
        Data.User other = server.addGuardian("赵六", "13700000002", "zhaoliu", "pass-456");
        // A group with a null type sorts after the typed ones and has no tag.
        ImRoutes.addGroup(server, "家长群", null, guardian, other);
        ImRoutes.addGroup(server, "春游讨论", "temporary", guardian, other);
        RecyclerView list = openDiscussionList(2);
        java.util.List<DiscussItemViewModel> rows = (java.util.List<DiscussItemViewModel>) ((BaseBindAdapter) list.getAdapter()).getItems();
        assertEquals("春游讨论", rows.get(0).getTitle().toString());
        assertEquals("家长群", rows.get(1).getTitle().toString());
        assertNull(rows.get(1).getTag());
    }

    @Test
    public void discussionInfoShowsItsMembersAndOpensOne() {
        Data.User teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
        Data.User other = server.addGuardian("赵六", "13700000002", "zhaoliu", "pass-456");
        ImRoutes.Group group = ImRoutes.addGroup(server, "一年级1班", "teacher", teacher, guardian, other);
        signIn();

        Intent open = new Intent(context(), DiscussInfoActivity.class).putExtra("extra_id", group.id);
        DiscussInfoActivity info = Robolectric.buildActivity(DiscussInfoActivity.class, open).setup().get();
        ActivityDiscussInfoBinding binding = DataBindingUtil.findBinding(info.findViewById(com.syrorix.edu.im.R.id.tv_discuss_info_name));
        // Waits for the name and for all three members, since they load separately.
        idleUntil(() -> "一年级1班".contentEquals(binding.tvName.getText()) && binding.rvMembers.getAdapter() != null
                && binding.rvMembers.getAdapter().getItemCount() == 3);
        assertEquals(info.getString(com.syrorix.edu.im.R.string.discuss_type_teacher), binding.tvType.getText().toString());

        binding.rvMembers.measure(0, 0);
        binding.rvMembers.layout(0, 0, 480, 800);
        shadowOf((Application) context()).clearNextStartedActivities();
        // Members are listed in the order added, so position 2 is the other guardian. The profile
        // gets the member's id and, as extra_id_second, the group's id.
        binding.rvMembers.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent profile = nextScreen();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.id, profile.getStringExtra("extra_id"));
        assertEquals(group.id, profile.getStringExtra("extra_id_second"));
    }

    @Test
    public void letterIndexListsFriendsByPinyinAndJumpsToALetter() {
        // Three friends are added with no login or password; their initials are L, W and Z.
        for (String[] f : new String[][]{{"赵六", "13700000002"}, {"王老师", "13700000003"}, {"李明", "13700000004"}}) {
            ImRoutes.addFriend(server, guardian, server.addGuardian(f[0], f[1], null, null));
        }
        signIn();
        MainParentActivity host = Robolectric.buildActivity(MainParentActivity.class).setup().get();
        shadowOf((Application) context()).clearNextStartedActivities();
        PlaceholderActivity.start(host, "联系人", LetterFragment1.class);
        PlaceholderActivity page = Robolectric.buildActivity(PlaceholderActivity.class, nextScreen()).setup().get();
        LetterFragment1 letters = (LetterFragment1) page.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> letters.getViewModel().getLetterItems() != null);

        java.util.List<LetterItem> items = letters.getViewModel().getLetterItems();
        assertEquals("L李明 W王老师 Z赵六", items.get(0).getLetter() + items.get(0).getName() + " " + items.get(1).getLetter()
                + items.get(1).getName() + " " + items.get(2).getLetter() + items.get(2).getName());
        // Setting a letter is expected to move the scroll position to that letter's item, here
        // index 2.
        letters.binding.letterText.setText("Z");
        assertEquals(2, letters.getViewModel().getScrollPosition());
    }
}
