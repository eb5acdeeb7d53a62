/*
 * Registers four HTTP routes that keep votes in the server's shared in-memory data, and the routes
 * and the two public helpers touch the vote list only while holding the lock on server.data.
 * Listing and fetching return only votes the user made or that were asked of a group they belong
 * to, each rendered by view. Casting looks up the single vote that owns every posted option id and
 * adds the user as a voter on each chosen option.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see StubServer).
 * Votes (oa-server/votes): a user asks the members of a discussion group (ImRoutes.Group) to vote
 * on options until a deadline, single ("S") or multiple ("M") choice, anonymous or not; each member
 * votes once, and all see the counts and, unless anonymous, who chose what.
 */
public final class VoteRoutes {
    private VoteRoutes() {
    }

    public static class Option {
        public String id;
        public String content;
        /** Who chose it (user ids). */
        public List<String> voters = new ArrayList<>();
    }

    public static class Vote {
        public String id;
        public String userId;
        public String type;
        public String title;
        public String content;
        public Date deadline;
        public boolean anonymous;
        public Date createTime;
        public List<String> photos = new ArrayList<>();
        public List<Option> options = new ArrayList<>();
        /** The discussion groups asked (ids). */
        public List<String> groups = new ArrayList<>();
    }

    /** What the app posts (VoteDTO). */
    static class VoteBody {
        String type, title, content;
        Date deadline;
        boolean anonymous;
        List<String> photos = new ArrayList<>();
        List<String> options = new ArrayList<>();
        List<String> groups = new ArrayList<>();
    }

    static void register(StubServer server) {
        server.route("GET", "oa-server/votes", VoteRoutes::votes);
        server.route("POST", "oa-server/votes", VoteRoutes::create);
        server.route("DELETE", "oa-server/votes/{id}", VoteRoutes::delete);
        server.route("POST", "oa-server/votes/results", VoteRoutes::cast);
    }

    /** A single-choice vote of author for the group, open for a day, as if the author had made it. */
    public static Vote addVote(StubServer server, Data.User author, ImRoutes.Group group, String title, String content, String... options) {
        Vote vote = new Vote();
        vote.id = Data.newId();
        vote.userId = author.id;
        vote.type = "S";
        vote.title = title;
        vote.content = content;
        vote.createTime = new Date();
        vote.deadline = new Date(System.currentTimeMillis() + 24 * 3600 * 1000L);
        vote.groups.add(group.id);
        for (String text : options) {
            Option option = new Option();
            option.id = Data.newId();
            option.content = text;
            vote.options.add(option);
        }
        synchronized (server.data) {
            server.data.votes.add(vote);
        }
        return vote;
    }

    /** The votes as stored, oldest first. */
    public static List<Vote> votes(StubServer server) {
        synchronized (server.data) {
            return new ArrayList<>(server.data.votes);
        }
    }

    // ---------------------------------------------------------------- routes

    /** With id: that vote as I see it. Else the page pi of ps votes I made or was asked in, newest first, whose title contains filter. */
    static Exchange.Reply votes(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            String id = ex.query("id");
            if (id != null) {
                Vote vote = find(data, id);
                if (vote == null || !mayVote(data, vote, me)) {
                    return ex.fail(404, "投票已删除");
                }
                return ex.ok(view(data, vote, me));
            }
            String filter = ex.query("filter") == null ? "" : ex.query("filter");
            List<Vote> mine = new ArrayList<>();
            for (int i = data.votes.size() - 1; i >= 0; i--) {
                Vote v = data.votes.get(i);
                if (mayVote(data, v, me) && (v.title == null || v.title.contains(filter))) {
                    mine.add(v);
                }
            }
            int pi = Math.max(1, CircleRoutes.intQuery(ex, "pi", 1));
            int ps = Math.max(1, CircleRoutes.intQuery(ex, "ps", 10));
            List<Object> page = new ArrayList<>();
            for (int i = (pi - 1) * ps; i < Math.min(mine.size(), pi * ps); i++) {
                page.add(view(data, mine.get(i), me));
            }
            return ex.page(page, mine.size());
        }
    }

    /** A new vote of mine for groups I am in; data = its id. */
    static Exchange.Reply create(Exchange ex) {
        Data.User me = ex.user();
        VoteBody body = ex.json(VoteBody.class);
        if (empty(body.title)) {
            return ex.fail(500, "请输入标题");
        } else if (empty(body.content)) {
            return ex.fail(500, "请输入内容");
        }
        List<String> options = new ArrayList<>();
        for (String option : body.options) {
            if (!empty(option)) {
                options.add(option.trim());
            }
        }
        if (options.size() < 2) {
            return ex.fail(500, "至少需要添加两个选项");
        }
        if (body.groups == null || body.groups.isEmpty()) {
            return ex.fail(500, "请选择讨论组");
        }
        if (body.deadline != null && !body.deadline.after(new Date())) {
            return ex.fail(500, "截止时间须晚于现在");
        }
        Data data = ex.server.data;
        synchronized (data) {
            for (String groupId : body.groups) {
                ImRoutes.Group g = group(data, groupId);
                if (g == null || !g.memberIds.contains(me.id)) {
                    return ex.fail(500, "不是该讨论组的成员");
                }
            }
            Vote vote = new Vote();
            vote.id = Data.newId();
            vote.userId = me.id;
            vote.type = "M".equals(body.type) ? "M" : "S";
            vote.title = body.title;
            vote.content = body.content;
            vote.deadline = body.deadline;
            vote.anonymous = body.anonymous;
            vote.createTime = new Date();
            vote.photos.addAll(body.photos);
            vote.groups.addAll(body.groups);
            for (String content : options) {
                Option option = new Option();
                option.id = Data.newId();
                option.content = content;
                vote.options.add(option);
            }
            data.votes.add(vote);
            return ex.ok(vote.id);
        }
    }

    static Exchange.Reply delete(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            Vote vote = find(data, ex.pathParam("id"));
            if (vote == null) {
                return ex.fail(404, "投票已删除");
            }
            if (!vote.userId.equals(me.id)) {
                return ex.fail(500, "只能删除自己发起的投票");
            }
            data.votes.remove(vote);
            return ex.ok(null);
        }
    }

    /** My choice (the ids of options of one vote): once, before the deadline, one option for a single-choice vote. */
    static Exchange.Reply cast(Exchange ex) {
        Data.User me = ex.user();
        String[] optionIds = ex.json(String[].class);
        if (optionIds.length == 0) {
            return ex.fail(500, "请选择投票");
        }
        Data data = ex.server.data;
        synchronized (data) {
            Vote vote = null;
            List<Option> chosen = new ArrayList<>();
            for (String optionId : optionIds) {
                for (Vote v : data.votes) {
                    for (Option o : v.options) {
                        if (o.id.equals(optionId)) {
                            if (vote != null && vote != v) {
                                return ex.fail(500, "选项不属于同一个投票");
                            }
                            vote = v;
                            chosen.add(o);
                        }
                    }
                }
            }
            if (vote == null || chosen.size() != optionIds.length || !mayVote(data, vote, me)) {
                return ex.fail(404, "投票已删除");
            }
            if (!effective(vote)) {
                return ex.fail(500, "投票已结束");
            }
            if (hasVoted(vote, me)) {
                return ex.fail(500, "已经投过票了");
            }
            if ("S".equals(vote.type) && chosen.size() > 1) {
                return ex.fail(500, "单选投票只能选择一项");
            }
            for (Option o : chosen) {
                o.voters.add(me.id);
            }
            return ex.ok(null);
        }
    }

    // ---------------------------------------------------------------- helpers

    static boolean mayVote(Data data, Vote vote, Data.User user) {
        if (vote.userId.equals(user.id)) {
            return true;
        }
        for (String groupId : vote.groups) {
            ImRoutes.Group g = group(data, groupId);
            if (g != null && g.memberIds.contains(user.id)) {
                return true;
            }
        }
        return false;
    }

    static boolean effective(Vote vote) {
        return vote.deadline == null || vote.deadline.after(new Date());
    }

    static boolean hasVoted(Vote vote, Data.User user) {
        for (Option o : vote.options) {
            if (o.voters.contains(user.id)) {
                return true;
            }
        }
        return false;
    }

    /** A vote as the app reads it (VoteInfo): counts, my choice, and the voters unless anonymous. */
    static Map<String, Object> view(Data data, Vote vote, Data.User me) {
        Data.User author = data.users.get(vote.userId);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", vote.id);
        v.put("userId", vote.userId);
        v.put("userName", author == null ? null : author.name);
        v.put("avatar", author == null ? null : author.photo);
        v.put("title", vote.title);
        v.put("content", vote.content);
        v.put("createTime", vote.createTime);
        v.put("deadline", vote.deadline);
        v.put("photos", vote.photos);
        v.put("type", vote.type);
        v.put("anonymous", vote.anonymous);
        Set<String> voters = new LinkedHashSet<>();
        List<Object> options = new ArrayList<>();
        for (Option o : vote.options) {
            voters.addAll(o.voters);
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", o.id);
            option.put("content", o.content);
            option.put("votedCount", o.voters.size());
            option.put("selected", o.voters.contains(me.id));
            List<Object> users = new ArrayList<>();
            if (!vote.anonymous) {
                for (String userId : o.voters) {
                    Data.User u = data.users.get(userId);
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("id", userId);
                    user.put("name", u == null ? null : u.name);
                    user.put("avatar", u == null ? null : u.photo);
                    users.add(user);
                }
            }
            option.put("users", users);
            options.add(option);
        }
        v.put("options", options);
        v.put("votedCount", voters.size());
        v.put("hasVoted", voters.contains(me.id));
        v.put("effective", effective(vote));
        List<String> groups = new ArrayList<>();
        for (String groupId : vote.groups) {
            ImRoutes.Group g = group(data, groupId);
            groups.add(g == null ? groupId : g.name);
        }
        v.put("groups", groups);
        return v;
    }

    static Vote find(Data data, String id) {
        for (Vote v : data.votes) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    static ImRoutes.Group group(Data data, String id) {
        for (ImRoutes.Group g : data.groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
