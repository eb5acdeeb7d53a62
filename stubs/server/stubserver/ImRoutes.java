package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * The messaging (IM) server: a user signs in with the IM password of the profile (pmPassword)
 * and gets an IM session token; accounts as one user sees another (with the friendship between
 * them), friends (add, remark, delete), the classes that link two users, discussion groups with
 * their members, and chat messages with their read receipts. Each server instance keeps its own
 * sessions; friendships, groups and messages are kept in Data.friends, Data.groups and
 * Data.messages.
 */
public final class ImRoutes {
    /** IM session token to user id. */
    private final Map<String, String> sessions = new LinkedHashMap<>();

    /** One side of a friendship: owner added friend, under the remark the owner gave. */
    public static class Friend {
        public String ownerId;
        public String friendId;
        public String remark;
    }

    /** A discussion group: type is a DiscussType name (e.g. temporary, teacher, all). */
    public static class Group {
        public String id;
        public String name;
        public String type;
        public String ownerId;
        public String classId;
        public long version = System.currentTimeMillis();
        public List<String> memberIds = new ArrayList<>();
        /** Each member's nickname in the group. */
        public Map<String, String> nicknames = new LinkedHashMap<>();
    }

    /** A chat message as the server keeps it, with its receivers and who of them read it. */
    public static class Message {
        public String id;
        public String chatId;
        public String chatType;
        public String senderId;
        public String senderName;
        public String type;
        public String title;
        public String content;
        public boolean receipt;
        public long time;
        public Map<String, Object> extra;
        /** The file of a voice, video, picture or file message (its url, size, length). */
        public Map<String, Object> attachment;
        public List<String> receivers = new ArrayList<>();
        public List<String> readers = new ArrayList<>();
    }

    /** Body of POST and PUT im-server/friends: the other user and a message (a remark on PUT). */
    static class FriendRequest {
        String userId;
        String message;
    }

    static void register(StubServer server) {
        ImRoutes im = new ImRoutes();
        server.route("POST", "im-server/login", im::login);
        server.route("GET", "im-server/accounts/{accountId}", ImRoutes::account);
        server.route("POST", "im-server/friends", ImRoutes::addFriend);
        server.route("PUT", "im-server/friends", ImRoutes::updateFriend);
        server.route("DELETE", "im-server/friends/{friendId}", ImRoutes::deleteFriend);
        server.route("GET", "api/accounts/{accountId}/classes", ImRoutes::accountClasses);
        server.route("GET", "im-server/friends", ImRoutes::friends);
        server.route("GET", "im-server/groups", ImRoutes::groups);
        server.route("POST", "im-server/groups", ImRoutes::createGroup);
        server.route("GET", "im-server/groups/{groupId}", ImRoutes::group);
        server.route("GET", "im-server/groups/{groupId}/members", ImRoutes::groupMembers);
        server.route("GET", "im-server/groups/{groupId}/members/{memberId}", ImRoutes::groupMember);
        server.route("POST", "im-server/messages", ImRoutes::sendMessage);
        server.route("GET", "im-server/messages", ImRoutes::messages);
        server.route("GET", "im-server/messages/{messageId}/receipts", ImRoutes::receipts);
    }

    // ---------------------------------------------------------------- seeding

    /** owner adds friend; both calls make them friends of each other. */
    public static Friend addFriend(StubServer server, Data.User owner, Data.User friend) {
        synchronized (server.data) {
            Friend f = find(server.data, owner.id, friend.id);
            if (f == null) {
                f = new Friend();
                f.ownerId = owner.id;
                f.friendId = friend.id;
                server.data.friends.add(f);
            }
            return f;
        }
    }

    /** The friendship owner keeps with friend, or null. */
    public static Friend friendOf(StubServer server, Data.User owner, Data.User friend) {
        synchronized (server.data) {
            return find(server.data, owner.id, friend.id);
        }
    }

    /** The teacher teaches subject in the class (a teacher may teach several there). */
    public static void teach(StubServer server, Data.User teacher, Data.SchoolClass schoolClass, String subject) {
        synchronized (server.data) {
            if (!teacher.classIds.contains(schoolClass.id)) {
                teacher.classIds.add(schoolClass.id);
            }
            teacher.subjects.computeIfAbsent(schoolClass.id, k -> new ArrayList<>()).add(subject);
        }
    }

    /** A discussion group of the owner with the members (the owner is a member too). */
    public static Group addGroup(StubServer server, String name, String type, Data.User owner, Data.User... members) {
        Group g = new Group();
        g.name = name;
        g.type = type;
        g.ownerId = owner.id;
        g.memberIds.add(owner.id);
        for (Data.User m : members) {
            if (!g.memberIds.contains(m.id)) {
                g.memberIds.add(m.id);
            }
        }
        synchronized (server.data) {
            g.id = String.valueOf(1000 + server.data.groups.size());
            server.data.groups.add(g);
        }
        return g;
    }

    /** The messages the user received, oldest first. */
    public static List<Message> messagesTo(StubServer server, Data.User user) {
        List<Message> list = new ArrayList<>();
        synchronized (server.data) {
            for (Message m : server.data.messages) {
                if (m.receivers.contains(user.id)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** The receiver has read the message (as the chat screen of the receiver reports it). */
    public static void markRead(StubServer server, Message message, Data.User reader) {
        synchronized (server.data) {
            if (message.receivers.contains(reader.id) && !message.readers.contains(reader.id)) {
                message.readers.add(reader.id);
            }
        }
    }

    // ---------------------------------------------------------------- routes

    /** Form fields userId and password; data is the session token. */
    Exchange.Reply login(Exchange ex) {
        String userId = Exchange.required(ex.form("userId"), "userId");
        String password = Exchange.required(ex.form("password"), "password");
        Data.User user;
        synchronized (ex.server.data) {
            user = ex.server.data.users.get(userId);
        }
        if (user == null || user.pmPassword == null || !user.pmPassword.equals(password)) {
            return ex.fail(401, "IM账号或密码错误");
        }
        String token = Data.newId();
        synchronized (sessions) {
            sessions.put(token, user.id);
        }
        return ex.ok(token);
    }

    /** The account as the caller sees it; data null when there is no such account. */
    static Exchange.Reply account(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            Data.User other = ex.server.data.users.get(ex.pathParam("accountId"));
            return ex.ok(other == null ? null : model(ex.server.data, me, other));
        }
    }

    /** A friend request: the caller adds the user (userId) as a friend. */
    static Exchange.Reply addFriend(Exchange ex) {
        Data.User me = ex.user();
        FriendRequest body = ex.json(FriendRequest.class);
        synchronized (ex.server.data) {
            Data.User other = ex.server.data.users.get(Exchange.required(body.userId, "userId"));
            if (other == null || other == me) {
                return ex.fail(404, "用户不存在");
            }
            addFriend(ex.server, me, other);
            return ex.ok(null);
        }
    }

    /** Sets the remark (message) the caller gives the friend userId; data is the friend's account. */
    static Exchange.Reply updateFriend(Exchange ex) {
        Data.User me = ex.user();
        FriendRequest body = ex.json(FriendRequest.class);
        synchronized (ex.server.data) {
            Friend f = find(ex.server.data, me.id, Exchange.required(body.userId, "userId"));
            if (f == null) {
                return ex.fail(404, "对方不是您的好友");
            }
            f.remark = body.message;
            return ex.ok(model(ex.server.data, me, ex.server.data.users.get(f.friendId)));
        }
    }

    /** The caller removes the friend; the other side keeps its own entry. */
    static Exchange.Reply deleteFriend(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            Friend f = find(ex.server.data, me.id, ex.pathParam("friendId"));
            if (f == null) {
                return ex.fail(404, "对方不是您的好友");
            }
            ex.server.data.friends.remove(f);
            return ex.ok(null);
        }
    }

    /**
     * The classes that link the account and myAccountId (the caller): classes the account teaches
     * or has a pupil in, where the caller teaches or has a pupil too. Each lists the subjects the
     * account teaches there and the account's pupils there with their relationship.
     */
    static Exchange.Reply accountClasses(Exchange ex) {
        Data.User me = ex.user();
        String myId = ex.query("myAccountId");
        if (myId != null && !myId.equals(me.id)) {
            return ex.fail(403, "用户不符");
        }
        Data data = ex.server.data;
        synchronized (data) {
            Data.User account = data.users.get(ex.pathParam("accountId"));
            if (account == null) {
                return ex.fail(404, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Data.SchoolClass c : data.classes.values()) {
                if (!linked(data, account, c) || !linked(data, me, c)) {
                    continue;
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", c.id);
                group.put("name", c.grade + c.name);
                group.put("subjects", account.subjects.getOrDefault(c.id, new ArrayList<>()));
                List<Map<String, Object>> students = new ArrayList<>();
                for (Data.Binding b : data.bindings) {
                    Data.Student s = data.students.get(b.studentId);
                    if (b.guardianId.equals(account.id) && s != null && s.classId.equals(c.id)) {
                        Map<String, Object> student = new LinkedHashMap<>();
                        student.put("name", s.name);
                        student.put("relationship", b.relationship);
                        students.add(student);
                    }
                }
                group.put("students", students);
                list.add(group);
            }
            return ex.ok(list);
        }
    }

    /** The caller's friends (the users he added), as he sees them. */
    static Exchange.Reply friends(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Friend f : ex.server.data.friends) {
                Data.User u = ex.server.data.users.get(f.friendId);
                if (f.ownerId.equals(me.id) && u != null) {
                    list.add(model(ex.server.data, me, u));
                }
            }
            return ex.ok(list);
        }
    }

    /** Body of POST im-server/groups. */
    static class GroupIdRequest {
        List<String> memberIds;
    }

    /**
     * The caller starts a temporary discussion with the members (memberIds), named after its
     * members; data is the new group's id (a number).
     */
    static Exchange.Reply createGroup(Exchange ex) {
        Data.User me = ex.user();
        GroupIdRequest body = ex.json(GroupIdRequest.class);
        if (body.memberIds == null || body.memberIds.isEmpty()) {
            return ex.fail(400, "请选择成员");
        }
        List<Data.User> members = new ArrayList<>();
        StringBuilder name = new StringBuilder(me.name);
        synchronized (ex.server.data) {
            for (String id : body.memberIds) {
                Data.User u = ex.server.data.users.get(id);
                if (u == null) {
                    return ex.fail(404, "用户不存在");
                }
                members.add(u);
                name.append('、').append(u.name);
            }
        }
        Group g = addGroup(ex.server, name.toString(), "temporary", me, members.toArray(new Data.User[0]));
        return ex.ok(Long.parseLong(g.id));
    }

    /** The groups the caller is a member of. */
    static Exchange.Reply groups(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Group g : ex.server.data.groups) {
                if (g.memberIds.contains(me.id)) {
                    list.add(dto(ex.server.data, g));
                }
            }
            return ex.ok(list);
        }
    }

    /** A group the caller is a member of (DiscussProfileDto shape); data null when he is not. */
    static Exchange.Reply group(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            Group g = findGroup(ex.server.data, ex.pathParam("groupId"));
            if (g == null || !g.memberIds.contains(me.id)) {
                return ex.ok(null);
            }
            return ex.ok(dto(ex.server.data, g));
        }
    }

    /** A group of the caller's (DiscussProfileDto shape). */
    static Map<String, Object> dto(Data data, Group g) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", g.id);
        dto.put("name", g.name);
        dto.put("classId", g.classId);
        dto.put("ownerId", g.ownerId);
        dto.put("type", g.type);
        dto.put("version", g.version);
        dto.put("mine", true);
        StringBuilder photos = new StringBuilder();
        for (String id : g.memberIds) {
            Data.User u = data.users.get(id);
            if (u != null && u.avatar != null) {
                photos.append(photos.length() > 0 ? "," : "").append(u.avatar);
            }
        }
        dto.put("memberPhotos", photos.toString());
        return dto;
    }

    /** The members of a group the caller is in (ClassRoster shape). */
    static Exchange.Reply groupMembers(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            Group g = findGroup(ex.server.data, ex.pathParam("groupId"));
            if (g == null || !g.memberIds.contains(me.id)) {
                return ex.fail(404, "讨论组不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : g.memberIds) {
                list.add(roster(ex.server.data, g, ex.server.data.users.get(id)));
            }
            return ex.ok(list);
        }
    }

    /** One member of a group the caller is in; data null when the user is no member. */
    static Exchange.Reply groupMember(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            Group g = findGroup(ex.server.data, ex.pathParam("groupId"));
            if (g == null || !g.memberIds.contains(me.id)) {
                return ex.fail(404, "讨论组不存在");
            }
            String memberId = ex.pathParam("memberId");
            return ex.ok(g.memberIds.contains(memberId) ? roster(ex.server.data, g, ex.server.data.users.get(memberId)) : null);
        }
    }

    /**
     * The caller sends a message to a user (chatType USER, chatId the user) or a group he is in
     * (DISCUSS); its receivers are the peer or the other members. data is the message id.
     */
    static Exchange.Reply sendMessage(Exchange ex) {
        Data.User me = ex.user();
        Message m = ex.json(Message.class);
        Exchange.required(m.chatId, "chatId");
        synchronized (ex.server.data) {
            m.receivers = new ArrayList<>();
            m.readers = new ArrayList<>();
            if ("DISCUSS".equals(m.chatType)) {
                Group g = findGroup(ex.server.data, m.chatId);
                if (g == null || !g.memberIds.contains(me.id)) {
                    return ex.fail(404, "讨论组不存在");
                }
                for (String id : g.memberIds) {
                    if (!id.equals(me.id)) {
                        m.receivers.add(id);
                    }
                }
            } else {
                if (!ex.server.data.users.containsKey(m.chatId)) {
                    return ex.fail(404, "用户不存在");
                }
                m.receivers.add(m.chatId);
            }
            m.id = Data.newId();
            m.senderId = me.id;
            if (m.senderName == null || m.senderName.isEmpty()) {
                m.senderName = me.name;
            }
            ex.server.data.messages.add(m);
            return ex.ok(m.id);
        }
    }

    /** The messages the caller received after the one of the id after (all of them without it), oldest first. */
    static Exchange.Reply messages(Exchange ex) {
        Data.User me = ex.user();
        String after = ex.query("after");
        synchronized (ex.server.data) {
            List<Message> list = new ArrayList<>();
            for (Message m : ex.server.data.messages) {
                if (m.id.equals(after)) {
                    list.clear();
                } else if (m.receivers.contains(me.id)) {
                    list.add(m);
                }
            }
            return ex.ok(list);
        }
    }

    /** Who of the receivers of the caller's message has read it (LTReceiptUser shape). */
    static Exchange.Reply receipts(Exchange ex) {
        Data.User me = ex.user();
        synchronized (ex.server.data) {
            for (Message m : ex.server.data.messages) {
                if (m.id.equals(ex.pathParam("messageId")) && m.senderId.equals(me.id)) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (String id : m.receivers) {
                        Map<String, Object> r = new LinkedHashMap<>();
                        r.put("userId", id);
                        r.put("read", m.readers.contains(id));
                        list.add(r);
                    }
                    return ex.ok(list);
                }
            }
            return ex.fail(404, "消息不存在");
        }
    }

    // ---------------------------------------------------------------- helpers (callers hold data's lock)

    static Group findGroup(Data data, String id) {
        for (Group g : data.groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** A member as the group lists it: with the subjects taught and the pupils had in its class. */
    static Map<String, Object> roster(Data data, Group g, Data.User u) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", u.id);
        r.put("username", u.username);
        r.put("name", u.name);
        r.put("nickName", g.nicknames.getOrDefault(u.id, u.nickName));
        r.put("sex", u.sex);
        r.put("avatar", u.avatar);
        r.put("type", u.type);
        r.put("version", u.version);
        r.put("subjects", g.classId != null ? u.subjects.getOrDefault(g.classId, new ArrayList<>()) : new ArrayList<>());
        List<String> students = new ArrayList<>();
        for (Data.Binding b : data.bindings) {
            Data.Student s = data.students.get(b.studentId);
            if (b.guardianId.equals(u.id) && s != null && (g.classId == null || s.classId.equals(g.classId))) {
                students.add(s.name);
            }
        }
        r.put("students", students);
        return r;
    }


    static Friend find(Data data, String ownerId, String friendId) {
        for (Friend f : data.friends) {
            if (f.ownerId.equals(ownerId) && f.friendId.equals(friendId)) {
                return f;
            }
        }
        return null;
    }

    /** The user teaches in the class or has a pupil in it. */
    static boolean linked(Data data, Data.User user, Data.SchoolClass c) {
        if (user.classIds.contains(c.id)) {
            return true;
        }
        for (Data.Binding b : data.bindings) {
            Data.Student s = data.students.get(b.studentId);
            if (b.guardianId.equals(user.id) && s != null && s.classId.equals(c.id)) {
                return true;
            }
        }
        return false;
    }

    /** The other user as me sees it (BaseModel shape): added when I have him, deleted when he has not me. */
    static Map<String, Object> model(Data data, Data.User me, Data.User other) {
        Friend mine = find(data, me.id, other.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", other.id);
        m.put("username", other.username);
        m.put("name", other.name);
        m.put("nickName", other.nickName);
        m.put("sex", other.sex);
        m.put("avatar", other.avatar);
        m.put("photo", other.photo);
        m.put("phone", other.phone);
        m.put("remark", mine != null ? mine.remark : null);
        m.put("type", other.type);
        m.put("version", other.version);
        m.put("added", mine != null);
        m.put("deleted", find(data, other.id, me.id) == null);
        return m;
    }
}
