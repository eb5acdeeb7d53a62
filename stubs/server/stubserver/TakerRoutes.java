package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * Takers (pick-up persons): a person (name, phone, photo) is linked to pupils by their guardians,
 * each link with the relationship and its approval by the school ("P" pending, "Y" approved, "N"
 * refused) and, once approved, the transfer to the gates ("Y" done, "N" failed, else under way).
 */
public final class TakerRoutes {
    private TakerRoutes() {
    }

    public static class Taker {
        public String id;
        public String name;
        public String phone;
        public String photo;
        public String idCard;
    }

    /** A taker of a pupil. */
    public static class Link {
        public String takerId;
        public String studentId;
        public String relationship;
        public String approvalStatus;
        public String transferStatus;
    }

    static class TakerBody {
        String id, name, phone, photo, idCard, relationship, approvalStatus;
    }

    static void register(StubServer server) {
        server.route("GET", "edu-server/takers", TakerRoutes::takers);
        server.route("GET", "api/takers", TakerRoutes::takerById);
        server.route("POST", "edu-server/students/{studentId}/takers", TakerRoutes::add);
        server.route("PUT", "edu-server/students/{studentId}/takers", TakerRoutes::update);
        server.route("DELETE", "edu-server/students/{studentId}/takers/{takerId}", TakerRoutes::delete);
    }

    // ---------------------------------------------------------------- seeding

    /** A person already linked to the pupil, pending approval. */
    public static Taker addTaker(StubServer server, Data.Student student, String name, String phone, String photo, String relationship) {
        Taker taker = new Taker();
        taker.id = Data.newId();
        taker.name = name;
        taker.phone = phone;
        taker.photo = photo;
        Link link = new Link();
        link.takerId = taker.id;
        link.studentId = student.id;
        link.relationship = relationship;
        link.approvalStatus = "P";
        synchronized (server.data) {
            server.data.takers.add(taker);
            server.data.takerLinks.add(link);
        }
        return taker;
    }

    /** The links of the pupil's takers, as stored. */
    public static List<Link> linksOf(StubServer server, Data.Student student) {
        List<Link> links = new ArrayList<>();
        synchronized (server.data) {
            for (Link link : server.data.takerLinks) {
                if (link.studentId.equals(student.id)) {
                    links.add(link);
                }
            }
        }
        return links;
    }

    public static Taker find(StubServer server, String takerId) {
        synchronized (server.data) {
            return taker(server.data, takerId);
        }
    }

    // ---------------------------------------------------------------- routes

    /**
     * With phone and name: every link of the person with that phone and name (none for an unknown
     * one). Else the page pi of ps takers of the pupil studentId whose name, phone or relationship
     * contains filter.
     */
    static Exchange.Reply takers(Exchange ex) {
        Data.User me = ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            String phone = ex.query("phone");
            if (phone != null) {
                String name = Exchange.required(ex.query("name"), "name");
                List<Object> found = new ArrayList<>();
                for (Taker t : data.takers) {
                    if (phone.equals(t.phone) && name.equals(t.name)) {
                        boolean linked = false;
                        for (Link link : data.takerLinks) {
                            if (link.takerId.equals(t.id)) {
                                found.add(view(data, t, link));
                                linked = true;
                            }
                        }
                        if (!linked) {
                            found.add(view(data, t, null));
                        }
                    }
                }
                return ex.page(found, found.size());
            }
            String studentId = Exchange.required(ex.query("studentId"), "studentId");
            guardianOf(ex, data, me, studentId);
            String filter = ex.query("filter") == null ? "" : ex.query("filter");
            List<Object> matched = new ArrayList<>();
            for (Link link : data.takerLinks) {
                Taker t = taker(data, link.takerId);
                if (link.studentId.equals(studentId) && t != null
                        && (contains(t.name, filter) || contains(t.phone, filter) || contains(link.relationship, filter))) {
                    matched.add(view(data, t, link));
                }
            }
            int pi = Math.max(1, CircleRoutes.intQuery(ex, "pi", 1));
            int ps = Math.max(1, CircleRoutes.intQuery(ex, "ps", 10));
            List<Object> page = new ArrayList<>();
            for (int i = (pi - 1) * ps; i < Math.min(matched.size(), pi * ps); i++) {
                page.add(matched.get(i));
            }
            return ex.page(page, matched.size());
        }
    }

    /** The links of one taker, for the approval screen; ret 404 for an unknown one. */
    static Exchange.Reply takerById(Exchange ex) {
        ex.user();
        Data data = ex.server.data;
        synchronized (data) {
            Taker t = taker(data, Exchange.required(ex.query("id"), "id"));
            if (t == null) {
                return ex.fail(404, "无接送人信息");
            }
            List<Object> list = new ArrayList<>();
            for (Link link : data.takerLinks) {
                if (link.takerId.equals(t.id)) {
                    list.add(view(data, t, link));
                }
            }
            if (list.isEmpty()) {
                list.add(view(data, t, null));
            }
            return ex.page(list, list.size());
        }
    }

    /** Links a taker to the pupil: the person of the given id, else a new one; pending approval. data = the taker's id. */
    static Exchange.Reply add(Exchange ex) {
        Data.User me = ex.user();
        TakerBody body = ex.json(TakerBody.class);
        String studentId = ex.pathParam("studentId");
        Data data = ex.server.data;
        synchronized (data) {
            guardianOf(ex, data, me, studentId);
            String refused = check(body);
            if (refused != null) {
                return ex.fail(500, refused);
            }
            int count = 0;
            for (Link link : data.takerLinks) {
                if (link.studentId.equals(studentId)) {
                    count++;
                    if (link.takerId.equals(body.id)) {
                        return ex.fail(500, "该接送人已添加");
                    }
                }
            }
            if (count >= 5) {
                return ex.fail(500, "接送人最多添加5名");
            }
            Taker t = body.id == null ? null : taker(data, body.id);
            if (t == null) {
                t = new Taker();
                t.id = Data.newId();
                data.takers.add(t);
            }
            t.name = body.name;
            t.phone = body.phone;
            t.photo = body.photo;
            Link link = new Link();
            link.takerId = t.id;
            link.studentId = studentId;
            link.relationship = body.relationship;
            link.approvalStatus = "P";
            data.takerLinks.add(link);
            return ex.ok(t.id);
        }
    }

    /** Changes a taker of the pupil; the change waits for approval again. */
    static Exchange.Reply update(Exchange ex) {
        Data.User me = ex.user();
        TakerBody body = ex.json(TakerBody.class);
        String studentId = ex.pathParam("studentId");
        Data data = ex.server.data;
        synchronized (data) {
            guardianOf(ex, data, me, studentId);
            String refused = check(body);
            if (refused != null) {
                return ex.fail(500, refused);
            }
            Link link = link(data, studentId, body.id);
            Taker t = taker(data, body.id);
            if (link == null || t == null) {
                return ex.fail(404, "接送人不存在");
            }
            t.name = body.name;
            t.phone = body.phone;
            t.photo = body.photo;
            link.relationship = body.relationship;
            link.approvalStatus = "P";
            link.transferStatus = null;
            return ex.ok(t.id);
        }
    }

    static Exchange.Reply delete(Exchange ex) {
        Data.User me = ex.user();
        String studentId = ex.pathParam("studentId");
        Data data = ex.server.data;
        synchronized (data) {
            guardianOf(ex, data, me, studentId);
            Link link = link(data, studentId, ex.pathParam("takerId"));
            if (link == null) {
                return ex.fail(404, "接送人不存在");
            }
            data.takerLinks.remove(link);
            return ex.ok(null);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String check(TakerBody body) {
        if (empty(body.name)) {
            return "请输入接送人姓名";
        } else if (empty(body.phone)) {
            return "请输入接送人联系电话";
        } else if (empty(body.photo)) {
            return "请拍摄接送人照片";
        } else if (empty(body.relationship)) {
            return "请输入与接送人的关系";
        }
        return null;
    }

    /** Refuses (HTTP 403) a user who is no guardian of the pupil. */
    static void guardianOf(Exchange ex, Data data, Data.User me, String studentId) {
        for (Data.Binding b : data.bindings) {
            if (b.guardianId.equals(me.id) && b.studentId.equals(studentId)) {
                return;
            }
        }
        throw new Exchange.HttpError(403, Exchange.response(403, "不是该学生的家长", null, null));
    }

    static Taker taker(Data data, String id) {
        for (Taker t : data.takers) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    static Link link(Data data, String studentId, String takerId) {
        for (Link link : data.takerLinks) {
            if (link.studentId.equals(studentId) && link.takerId.equals(takerId)) {
                return link;
            }
        }
        return null;
    }

    /** A taker as the app reads it (TakerInfo), with the pupil of the link. */
    static Map<String, Object> view(Data data, Taker t, Link link) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", t.id);
        v.put("name", t.name);
        v.put("phone", t.phone);
        v.put("photo", t.photo);
        v.put("idCard", t.idCard);
        if (link != null) {
            v.put("relationship", link.relationship);
            v.put("approvalStatus", link.approvalStatus);
            v.put("transferStatus", link.transferStatus);
            Data.Student s = data.students.get(link.studentId);
            if (s != null) {
                Map<String, Object> st = new LinkedHashMap<>();
                st.put("id", s.id);
                st.put("name", s.name);
                st.put("sex", s.sex);
                st.put("photo", s.photoUrl);
                v.put("student", st);
            }
        }
        return v;
    }

    static boolean contains(String text, String filter) {
        return filter.isEmpty() || (text != null && text.contains(filter));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
