/*
 * Serves the class-circle routes, and every read or change of data.moments and data.circleCovers
 * happens while holding the lock on server.data, so the routes and the seeding helpers see one
 * consistent state. Who may see a moment is decided by visible(). The author always sees it.
 * Nobody else sees a "private" moment. A "with" moment is shown to viewers in one of its listed
 * classes. Any other moment is shown to users who share a class with the author, where classIdsOf
 * gives a teacher's own classes plus the classes of the pupils bound to a guardian. The list route
 * walks moments from last added to first, filters them, sorts by createTime newest first and
 * returns page pi of size ps, both at least 1, so pi 2 with ps 10 gives items 10 to 19. Likes and
 * comments are found by a linear scan for their id, and only their owner may remove them. messages
 * collects the likes and comments others left on my moments, plus replies addressed to me, since
 * startTime.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the server stand-in (see StubServer).
 * The class circle (oa-server/moments): moments with photos, likes and comments, seen by the users
 * who share a class with their author ("all"), by the chosen classes ("with") or by the author
 * alone ("private"); the messages (likes and comments on my moments); the classes I belong to
 * (edu-server/classes/all) and the circle covers.
 */
public final class CircleRoutes {
    private CircleRoutes() {
    }

    public static class Like {
        public String id;
        public String userId;
        public String avatar;
        public transient Date createTime;
    }

    public static class Comment {
        public String id;
        public String userId;
        public String userName;
        public String content;
        public String replyTo;
        public String replyToName;
        public transient Date createTime;
    }

    /** A moment as stored. */
    public static class Moment {
        public String id;
        public String userId;
        public String content;
        public String address;
        public String lat;
        public String lon;
        public String shareWithType;
        public List<String> shareWithClassIds = new ArrayList<>();
        public List<String> photos = new ArrayList<>();
        public List<Like> likes = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
        public Date createTime;
    }

    /** What the app posts (ClassMomentDTO) and comments (CommentDTO). */
    static class MomentBody {
        String address, content, lat, lon, shareWithType;
        List<String> photos = new ArrayList<>();
        List<String> shareWithClassIds = new ArrayList<>();
    }

    static class CommentBody {
        String userId, classMomentId, replyTo, content;
    }

    static void register(StubServer server) {
        server.route("GET", "oa-server/moments", CircleRoutes::moments);
        server.route("POST", "oa-server/moments", CircleRoutes::publish);
        server.route("DELETE", "oa-server/moments/{id}", CircleRoutes::delete);
        server.route("POST", "oa-server/moments/{classMomentId}/likes", CircleRoutes::like);
        server.route("DELETE", "oa-server/moments/likes/{id}", CircleRoutes::unlike);
        server.route("POST", "oa-server/moments/{classMomentId}/comments", CircleRoutes::comment);
        server.route("DELETE", "oa-server/moments/comments/{id}", CircleRoutes::deleteComment);
        server.route("GET", "oa-server/moments/messages", CircleRoutes::messages);
        server.route("GET", "oa-server/moments/covers", CircleRoutes::cover);
        server.route("POST", "oa-server/moments/covers", CircleRoutes::newCover);
        server.route("GET", "edu-server/classes/all", CircleRoutes::allClasses);
    }

    // ---------------------------------------------------------------- seeding

    /** A moment of author, as if the author had published it: visible to all the author's classes. */
    public static Moment addMoment(StubServer server, Data.User author, String content, Date createTime) {
        Moment moment = new Moment();
        moment.id = Data.newId();
        moment.userId = author.id;
        moment.content = content;
        moment.shareWithType = "all";
        moment.createTime = createTime;
        synchronized (server.data) {
            server.data.moments.add(moment);
        }
        return moment;
    }

    /** A comment of user on the moment, made at time. */
    public static Comment addComment(StubServer server, Moment moment, Data.User user, String content, Date time) {
        synchronized (server.data) {
            return newComment(server.data, moment, user, content, null, time);
        }
    }

    /** The stored file of url becomes the user's circle cover. */
    public static void setCover(StubServer server, Data.User user, String url) {
        synchronized (server.data) {
            server.data.circleCovers.put(user.id, url);
        }
    }

    // ---------------------------------------------------------------- routes

    /** By id (with selectedUserId and userId): that moment as a one-item list; else a page of the visible ones. */
    static Exchange.Reply moments(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            String id = ex.query("id");
            if (id != null) {
                Moment moment = find(data, id);
                if (moment == null || !visible(data, moment, me)) {
                    return ex.fail(404, "该班级圈已删除");
                }
                List<Object> one = new ArrayList<>();
                one.add(view(data, moment, me));
                return ex.page(one, 1);
            }
            String selected = ex.query("selectedUserId");
            List<Moment> shown = new ArrayList<>();
            for (int i = data.moments.size() - 1; i >= 0; i--) {
                Moment m = data.moments.get(i);
                if ((selected == null || selected.isEmpty() || selected.equals(m.userId)) && visible(data, m, me)) {
                    shown.add(m);
                }
            }
            shown.sort((a, b) -> b.createTime.compareTo(a.createTime));
            int pi = Math.max(1, intQuery(ex, "pi", 1));
            int ps = Math.max(1, intQuery(ex, "ps", 10));
            List<Object> page = new ArrayList<>();
            for (int i = (pi - 1) * ps; i < Math.min(shown.size(), pi * ps); i++) {
                page.add(view(data, shown.get(i), me));
            }
            return ex.page(page, shown.size());
        }
    }

    static Exchange.Reply publish(Exchange ex) {
        Data.User me = ex.user();
        MomentBody body = ex.json(MomentBody.class);
        boolean noText = body.content == null || body.content.trim().isEmpty();
        if (noText && (body.photos == null || body.photos.isEmpty())) {
            return ex.fail(500, "请填写此刻的感想或添加图片");
        }
        String type = body.shareWithType == null ? "all" : body.shareWithType;
        if (!type.equals("all") && !type.equals("private") && !type.equals("with")) {
            return ex.fail(500, "可见范围不正确");
        }
        Data data = ex.server.data;
        synchronized (data) {
            Set<String> mine = classIdsOf(data, me);
            if (mine.isEmpty()) {
                return ex.fail(500, "未加入班级，无法发布班级圈");
            }
            Moment moment = new Moment();
            moment.id = Data.newId();
            moment.userId = me.id;
            moment.content = body.content;
            moment.address = body.address;
            moment.lat = body.lat;
            moment.lon = body.lon;
            moment.shareWithType = type;
            if (type.equals("with")) {
                if (body.shareWithClassIds == null || body.shareWithClassIds.isEmpty()) {
                    return ex.fail(500, "部分可见时请选择班级");
                }
                for (String classId : body.shareWithClassIds) {
                    if (!mine.contains(classId)) {
                        return ex.fail(500, "只能选择自己所在的班级");
                    }
                }
                moment.shareWithClassIds.addAll(body.shareWithClassIds);
            }
            if (body.photos != null) {
                for (String photo : body.photos) {
                    if (photo != null && !photo.isEmpty()) {
                        moment.photos.add(photo);
                    }
                }
            }
            moment.createTime = new Date();
            data.moments.add(moment);
            return ex.ok(moment.id);
        }
    }

    static Exchange.Reply delete(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            Moment moment = find(data, ex.pathParam("id"));
            if (moment == null) {
                return ex.fail(404, "该班级圈已删除");
            }
            if (!moment.userId.equals(me.id)) {
                return ex.fail(500, "只能删除自己的班级圈");
            }
            data.moments.remove(moment);
            return ex.ok(null);
        }
    }

    /** A like of mine; liking twice keeps the one like. data = its id. */
    static Exchange.Reply like(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            Moment moment = find(data, ex.pathParam("classMomentId"));
            if (moment == null || !visible(data, moment, me)) {
                return ex.fail(404, "该班级圈已删除");
            }
            for (Like like : moment.likes) {
                if (like.userId.equals(me.id)) {
                    return ex.ok(like.id);
                }
            }
            Like like = new Like();
            like.id = Data.newId();
            like.userId = me.id;
            like.avatar = me.photo;
            like.createTime = new Date();
            moment.likes.add(like);
            return ex.ok(like.id);
        }
    }

    static Exchange.Reply unlike(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            for (Moment moment : data.moments) {
                for (Like like : moment.likes) {
                    if (like.id.equals(ex.pathParam("id"))) {
                        if (!like.userId.equals(me.id)) {
                            return ex.fail(500, "只能取消自己的赞");
                        }
                        moment.likes.remove(like);
                        return ex.ok(null);
                    }
                }
            }
            return ex.fail(404, "赞已取消");
        }
    }

    /** A comment of mine, replyTo naming the user replied to; data = its id. */
    static Exchange.Reply comment(Exchange ex) {
        Data.User me = ex.user();
        CommentBody body = ex.json(CommentBody.class);
        if (body.content == null || body.content.isEmpty()) {
            return ex.fail(500, "请输入评论内容");
        }
        Data data = ex.server.data;
        synchronized (data) {
            Moment moment = find(data, ex.pathParam("classMomentId"));
            if (moment == null || !visible(data, moment, me)) {
                return ex.fail(404, "该班级圈已删除");
            }
            return ex.ok(newComment(data, moment, me, body.content, body.replyTo, new Date()).id);
        }
    }

    static Exchange.Reply deleteComment(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            for (Moment moment : data.moments) {
                for (Comment comment : moment.comments) {
                    if (comment.id.equals(ex.pathParam("id"))) {
                        if (!comment.userId.equals(me.id)) {
                            return ex.fail(500, "只能删除自己的评论");
                        }
                        moment.comments.remove(comment);
                        return ex.ok(null);
                    }
                }
            }
            return ex.fail(404, "评论已被删除");
        }
    }

    /** Others' likes and comments on my moments (and replies to me) since startTime, newest first. */
    static Exchange.Reply messages(Exchange ex) {
        Data.User me = ex.user();
        Date since;
        try {
            String start = ex.query("startTime");
            since = start == null ? new Date(0) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(start);
        } catch (ParseException e) {
            return ex.fail(400, "startTime 格式不正确");
        }
        Data data = ex.server.data;
        synchronized (data) {
            List<Object[]> found = new ArrayList<>();
            for (Moment moment : data.moments) {
                for (Like like : moment.likes) {
                    if (moment.userId.equals(me.id) && !like.userId.equals(me.id) && !like.createTime.before(since)) {
                        found.add(new Object[]{like.createTime, message(data, moment, like.id, "like", like.userId, "", like.createTime)});
                    }
                }
                for (Comment comment : moment.comments) {
                    boolean toMe = moment.userId.equals(me.id) || me.id.equals(comment.replyTo);
                    if (toMe && !comment.userId.equals(me.id) && !comment.createTime.before(since)) {
                        found.add(new Object[]{comment.createTime, message(data, moment, comment.id, "comment", comment.userId, comment.content, comment.createTime)});
                    }
                }
            }
            found.sort((a, b) -> ((Date) b[0]).compareTo((Date) a[0]));
            List<Object> list = new ArrayList<>();
            for (Object[] item : found) {
                list.add(item[1]);
            }
            return ex.page(list, list.size());
        }
    }

    /** The bytes of the user's cover (an image URL, loaded like any file without a token); 404 while the user has none. */
    static Exchange.Reply cover(Exchange ex) {
        Data data = ex.server.data;
        String url;
        synchronized (data) {
            url = data.circleCovers.get(ex.query("userId"));
        }
        FileRoutes.StoredFile file = FileRoutes.fileOf(ex.server, url);
        if (file == null) {
            return ex.status(404, Exchange.response(404, "没有封面", null, null));
        }
        return ex.bytes(file.content);
    }

    /** The uploaded file of the query photo (its URL) becomes my cover. */
    static Exchange.Reply newCover(Exchange ex) {
        Data.User me = ex.user();
        String photo = ex.query("photo");
        if (FileRoutes.fileOf(ex.server, photo) == null) {
            return ex.fail(500, "封面图片不存在");
        }
        setCover(ex.server, me, photo);
        return ex.ok(photo);
    }

    /** The classes I belong to: my pupils' classes, or the classes I teach. total = how many. */
    static Exchange.Reply allClasses(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            List<Object> list = new ArrayList<>();
            for (String classId : classIdsOf(data, me)) {
                Data.SchoolClass c = data.classes.get(classId);
                Data.School school = data.schools.get(c.schoolId);
                java.util.Map<String, Object> info = new java.util.LinkedHashMap<>();
                info.put("id", c.id);
                info.put("grade", c.grade);
                info.put("name", c.name);
                info.put("schoolId", c.schoolId);
                info.put("schoolName", school == null ? null : school.name);
                list.add(info);
            }
            return ex.page(list, list.size());
        }
    }

    // ---------------------------------------------------------------- helpers

    static Comment newComment(Data data, Moment moment, Data.User user, String content, String replyTo, Date time) {
        Comment comment = new Comment();
        comment.id = Data.newId();
        comment.userId = user.id;
        comment.userName = user.name;
        comment.content = content;
        if (replyTo != null && !replyTo.isEmpty()) {
            Data.User to = data.users.get(replyTo);
            comment.replyTo = replyTo;
            comment.replyToName = to == null ? null : to.name;
        }
        comment.createTime = time;
        moment.comments.add(comment);
        return comment;
    }

    static Moment find(Data data, String id) {
        for (Moment m : data.moments) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The classes of a user: a teacher's own, a guardian's pupils'. */
    static Set<String> classIdsOf(Data data, Data.User user) {
        Set<String> ids = new LinkedHashSet<>();
        if ("teacher".equals(user.type)) {
            ids.addAll(user.classIds);
        }
        for (Data.Binding b : data.bindings) {
            Data.Student s = data.students.get(b.studentId);
            if (b.guardianId.equals(user.id) && s != null) {
                ids.add(s.classId);
            }
        }
        return ids;
    }

    static boolean visible(Data data, Moment m, Data.User viewer) {
        if (m.userId.equals(viewer.id)) {
            return true;
        }
        Set<String> viewerClasses = classIdsOf(data, viewer);
        switch (m.shareWithType) {
            case "private":
                return false;
            case "with":
                for (String id : m.shareWithClassIds) {
                    if (viewerClasses.contains(id)) {
                        return true;
                    }
                }
                return false;
            default:
                Data.User author = data.users.get(m.userId);
                if (author == null) {
                    return false;
                }
                for (String id : classIdsOf(data, author)) {
                    if (viewerClasses.contains(id)) {
                        return true;
                    }
                }
                return false;
        }
    }

    /** A moment as the app reads it (ClassCircleInfo), with the classes its author shares with the viewer. */
    static java.util.Map<String, Object> view(Data data, Moment m, Data.User viewer) {
        Data.User author = data.users.get(m.userId);
        java.util.Map<String, Object> v = new java.util.LinkedHashMap<>();
        v.put("id", m.id);
        v.put("userId", m.userId);
        v.put("userName", author == null ? null : author.name);
        v.put("role", author == null ? null : author.type);
        v.put("avatar", author == null ? null : author.photo);
        v.put("shareWithType", m.shareWithType);
        v.put("content", m.content);
        v.put("address", m.address);
        v.put("lat", m.lat);
        v.put("lon", m.lon);
        v.put("createTime", m.createTime);
        v.put("photos", m.photos);
        v.put("likes", m.likes);
        v.put("comments", m.comments);
        Set<String> viewerClasses = classIdsOf(data, viewer);
        List<Object> crossed = new ArrayList<>();
        if (author != null) {
            for (String classId : classIdsOf(data, author)) {
                if (viewerClasses.contains(classId)) {
                    crossed.add(classView(data, classId, author));
                }
            }
        }
        v.put("crossedClasses", crossed);
        List<Object> shared = new ArrayList<>();
        for (String classId : m.shareWithClassIds) {
            shared.add(classView(data, classId, null));
        }
        v.put("sharedWithClasses", shared);
        return v;
    }

    /** A class (ClassVO): grade and name, the subjects the author teaches there, and with a guardian author that guardian's pupils there. */
    static java.util.Map<String, Object> classView(Data data, String classId, Data.User author) {
        Data.SchoolClass c = data.classes.get(classId);
        java.util.Map<String, Object> v = new java.util.LinkedHashMap<>();
        v.put("id", classId);
        v.put("grade", c == null ? null : c.grade);
        v.put("name", c == null ? null : c.name);
        List<Object> subjects = new ArrayList<>();
        for (String subject : author == null ? new ArrayList<String>() : author.subjects.getOrDefault(classId, new ArrayList<>())) {
            subjects.add(java.util.Collections.singletonMap("name", subject));
        }
        v.put("subjects", subjects);
        List<Object> students = new ArrayList<>();
        if (author != null && !"teacher".equals(author.type)) {
            for (Data.Binding b : data.bindings) {
                Data.Student s = data.students.get(b.studentId);
                if (b.guardianId.equals(author.id) && s != null && classId.equals(s.classId)) {
                    java.util.Map<String, Object> st = new java.util.LinkedHashMap<>();
                    st.put("name", s.name);
                    st.put("relationship", b.relationship);
                    students.add(st);
                }
            }
        }
        v.put("students", students);
        return v;
    }

    static java.util.Map<String, Object> message(Data data, Moment m, String id, String type, String actorId, String commentContent, Date time) {
        Data.User actor = data.users.get(actorId);
        java.util.Map<String, Object> v = new java.util.LinkedHashMap<>();
        v.put("id", id);
        v.put("type", type);
        v.put("avatar", actor == null ? null : actor.photo);
        v.put("userName", actor == null ? null : actor.name);
        v.put("classMomentId", m.id);
        v.put("classMomentContent", m.content);
        v.put("classMomentUserId", m.userId);
        v.put("commentContent", commentContent);
        v.put("createTime", time);
        v.put("photos", m.photos);
        return v;
    }

    static int intQuery(Exchange ex, String name, int fallback) {
        try {
            return Integer.parseInt(ex.query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
