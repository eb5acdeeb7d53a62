/*
 * Robolectric tests that drive the vote screens against a stub server and check both the rendered
 * views and the server's recorded votes and chat messages. Each test seeds a pupil, a teacher, a
 * second guardian and a group chat, then signs in as the inherited guardian and reaches the vote
 * list through the dashboard tile. From there each step clicks a view, opens the activity that
 * click started, and waits with idleUntil for asynchronous loads before reading it. Between taps,
 * pause advances the looper so the buttons' double-tap guard lets the next tap through.
 */
package cn.com.syrorix.edu.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.com.syrorix.edu.parent.testing.Screens.click;
import static cn.com.syrorix.edu.parent.testing.Screens.find;
import static cn.com.syrorix.edu.parent.testing.Screens.open;
import static cn.com.syrorix.edu.parent.testing.Screens.tapTile;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import cn.com.syrorix.edu.parent.testing.ServerTest;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.LoginActivity;
import com.syrorix.parent.view.activity.vote.AddVoteActivity;
import com.syrorix.parent.view.activity.vote.VoteActivity;
import com.syrorix.parent.view.activity.vote.VoteGroupListActivity;
import com.syrorix.parent.view.activity.vote.VoteListActivity;
import com.syrorix.parent.view.activity.vote.VoteResultsActivity;
import com.syrorix.parent.view.activity.vote.VoteUserListActivity;
import com.syrorix.util.DoubleClickUtils;
import stubserver.Data;
import stubserver.ImRoutes;
import stubserver.VoteRoutes;
import unnamed.App;
import unnamed.StudentProfileSpec;

/** J46-J50: votes from the dashboard tile: create one for a group (and its notice), vote, the results and the voters. */
public class VoteTest extends ServerTest {
    /**
     * Filled in by seedGroup for each test; teacher and classmate are the other group members
     * whose inboxes the notice test reads.
     */
    private Data.User teacher;
    private Data.User classmate;
    private ImRoutes.Group group;

    @Before
    public void seedGroup() {
        // The double-tap guard's last tap is per process: a new test is a new process.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", 0L);
        // Gives the signed-in guardian a pupil, which openVotes waits to see as the current
        // student before tapping the tile.
        server.bindStudent(guardian, server.addStudent(schoolClass, "李小明", "男", "VT2024"), "父亲");
        teacher = server.addTeacher(school, "王老师", "13900000009", schoolClass);
        classmate = server.addGuardian("王芳", "13700000002", "wangfang", "pass-456");
        // The group holds the teacher, the signed-in guardian and the classmate, so a notice sent
        // to it can be read from both other members' inboxes.
        group = ImRoutes.addGroup(server, "一年级1班家长群", "temporary", teacher, guardian, classmate);
    }

    @Test
    public void voteCreatedForAGroupListsAndItsNoticeGoesToTheGroup() {
        VoteListActivity list = openVotes();
        // The empty-list placeholder shows the list has loaded before the add button is tapped, so
        // the later refresh with the new title is a real change.
        idleUntil(() -> find(list.getWindow().getDecorView(), "暂无数据") != null);
        click(list.findViewById(com.syrorix.parent.R.id.fab));
        AddVoteActivity add = open(list, AddVoteActivity.class);

        ((EditText) add.findViewById(com.syrorix.parent.R.id.editText1)).setText("春游地点");
        ((EditText) add.findViewById(com.syrorix.parent.R.id.editText2)).setText("请选择春游的地点");
        // The add form starts with two option rows, at children 0 and 1; the delete test relies on
        // the same count.
        RecyclerView options = add.findViewById(com.syrorix.parent.R.id.recyclerView);
        ((EditText) options.getChildAt(0).findViewById(com.syrorix.parent.R.id.editText)).setText("公园");
        ((EditText) options.getChildAt(1).findViewById(com.syrorix.parent.R.id.editText)).setText("动物园");
        // Each tap below is preceded by pause so the guard does not swallow it as a double tap.
        pause();
        click(add.groupView);
        VoteGroupListActivity groups = open(add, VoteGroupListActivity.class);
        idleUntil(() -> find(groups.getWindow().getDecorView(), "一年级1班家长群") != null);
        pause();
        click(find(groups.getWindow().getDecorView(), "一年级1班家长群"));
        // Choosing a group closes the picker and writes the group name back into the form's group
        // view.
        idleUntil(() -> "一年级1班家长群".equals(add.groupView.getText().toString()));
        pause();
        click(add.findViewById(com.syrorix.parent.R.id.subButton));

        // A successful submit finishes the form, and the list then shows the new title.
        idleUntil(add::isFinishing);
        idleUntil(() -> find(list.getWindow().getDecorView(), "春游地点") != null);
        // The list was empty, so index 0 is the vote just created.
        VoteRoutes.Vote made = VoteRoutes.votes(server).get(0);
        assertEquals(2, made.options.size());
        assertEquals(group.id, made.groups.get(0));
        // The notice is posted asynchronously after the vote is saved, so wait for it before
        // reading.
        idleUntil(() -> !ImRoutes.messagesTo(server, classmate).isEmpty());
        ImRoutes.Message notice = ImRoutes.messagesTo(server, classmate).get(0);
        assertEquals(group.id, notice.chatId);
        assertEquals("vote", notice.extra.get("type"));
        // The notice's values map carries the vote's id, linking the chat message to the stored
        // vote.
        assertEquals(made.id, ((java.util.Map<?, ?>) notice.extra.get("values")).get("id"));
        assertEquals(1, ImRoutes.messagesTo(server, teacher).size());
    }

    @Test
    public void optionsKeepTheirTextWhenARowIsDeletedAndAnotherAdded() {
        VoteListActivity list = openVotes();
        click(list.findViewById(com.syrorix.parent.R.id.fab));
        AddVoteActivity add = open(list, AddVoteActivity.class);
        RecyclerView options = add.findViewById(com.syrorix.parent.R.id.recyclerView);
        // A third row is added, then the looper is idled so that row is laid out before
        // getChildAt(2) is used.
        click(add.findViewById(com.syrorix.parent.R.id.addOption));
        ShadowLooper.idleMainLooper();
        String[] texts = {"公园", "动物园", "博物馆"};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) options.getChildAt(i).findViewById(com.syrorix.parent.R.id.editText)).setText(texts[i]);
        }

        pause();
        // Trace: the rows are [公园, 动物园, 博物馆]; deleting row 0 gives [动物园, 博物馆], and adding gives
        // [动物园, 博物馆, ""]. The asserts read add.data rather than views, so the text typed into each
        // row must have been kept in its OptionItem.
        click(options.getChildAt(0).findViewById(com.syrorix.parent.R.id.delImg));
        pause();
        click(add.findViewById(com.syrorix.parent.R.id.addOption));
        pause();

        List<AddVoteActivity.OptionItem> rows = add.data;
        assertEquals(3, rows.size());
        assertEquals("动物园", rows.get(0).text);
        assertEquals("博物馆", rows.get(1).text);
        assertEquals("", rows.get(2).text);
    }

    @Test
    public void castVoteShowsTheCountAndMeAmongTheVoters() {
        // The returned vote is the server's own record, so its options' voters lists reflect the
        // vote cast below.
        VoteRoutes.Vote vote = VoteRoutes.addVote(server, teacher, group, "家长会时间", "请选择时间", "周六上午", "周日下午");
        VoteListActivity list = openVotes();
        VoteActivity voting = openVote(list, "家长会时间");

        RecyclerView options = voting.findViewById(com.syrorix.parent.R.id.optionRecyclerView);
        // Chooses the second option, 周日下午.
        click(options.getChildAt(1).findViewById(com.syrorix.parent.R.id.radio));
        click(voting.findViewById(com.syrorix.parent.R.id.subButton));

        VoteResultsActivity results = awaitResults(voting);
        idleUntil(() -> find(results.getWindow().getDecorView(), "周日下午") != null);
        RecyclerView counts = results.findViewById(com.syrorix.parent.R.id.optionRecyclerView);
        // Counts follow option order: none for the first option and one for the chosen second.
        assertEquals("0", ((android.widget.TextView) counts.getChildAt(0).findViewById(com.syrorix.parent.R.id.countTv)).getText().toString());
        assertEquals("1", ((android.widget.TextView) counts.getChildAt(1).findViewById(com.syrorix.parent.R.id.countTv)).getText().toString());
        assertTrue(vote.options.get(1).voters.contains(guardian.id));
        pause();
        // Tapping a result row opens the list of that option's voters.
        click(counts.getChildAt(1));
        VoteUserListActivity voters = open(results, VoteUserListActivity.class);
        assertNotNull(find(voters.getWindow().getDecorView(), guardian.name));
    }

    @Test
    public void voteWithNoOptionChosenIsRefused() {
        VoteRoutes.Vote vote = VoteRoutes.addVote(server, teacher, group, "家长会时间", "请选择时间", "周六上午", "周日下午");
        VoteListActivity list = openVotes();
        VoteActivity voting = openVote(list, "家长会时间");

        click(voting.findViewById(com.syrorix.parent.R.id.subButton));

        // With no option chosen, submitting shows the prompt, keeps the screen open and records no
        // voter.
        idleUntil(() -> find(voting.getWindow().getDecorView(), "请选择投票") != null);
        assertTrue(!voting.isFinishing());
        for (VoteRoutes.Option option : vote.options) {
            assertTrue(option.voters.isEmpty());
        }
    }

    // ---------------------------------------------------------------- the way there

    /** Lets the double-tap guard of the module's buttons pass the next tap. */
    private static void pause() {
        // Runs the main looper over one second of virtual time so the next tap is not treated as a
        // repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Signs in, waits for the dashboard with the pupil, taps the vote tile and opens the list. */
    private VoteListActivity openVotes() {
        LoginActivity login = signIn(guardian.username, "pass-123");
        // Sign-in is complete when the login screen starts the dashboard.
        idleUntil(() -> MainParentActivity.class.getName().equals(nextActivity(login)));
        MainParentActivity main = open(login, MainParentActivity.class);
        // The tile is tapped only once the repository has a current student.
        idleUntil(() -> App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue() != null);
        tapTile(main, R.drawable.ic_menu_vote, main.getString(R.string.menu_label_vote));
        VoteListActivity list = open(main, VoteListActivity.class);
        pause();
        return list;
    }

    /** Taps the list's open vote titled title, which opens it for voting. */
    private static VoteActivity openVote(VoteListActivity list, String title) {
        // The title appears only after the list has loaded from the server.
        idleUntil(() -> find(list.getWindow().getDecorView(), title) != null);
        click(find(list.getWindow().getDecorView(), title));
        VoteActivity voting = open(list, VoteActivity.class);
        // Votes made by addVote in these tests have two options, so two rows mean the options have
        // rendered.
        idleUntil(() -> {
            RecyclerView options = voting.findViewById(com.syrorix.parent.R.id.optionRecyclerView);
            return options.getChildCount() == 2;
        });
        pause();
        return voting;
    }

    /** The results screen the vote opened once the vote was taken. */
    private static VoteResultsActivity awaitResults(VoteActivity voting) {
        // After a valid submit, the voting screen finishes and the next activity it started is the
        // results screen.
        idleUntil(voting::isFinishing);
        return open(voting, VoteResultsActivity.class);
    }
}
