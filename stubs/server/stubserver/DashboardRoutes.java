/*
 * Lists the pupils bound to a guardian through ChildrenRoutes.source, and answers 403 unless the
 * path's guardian id is the caller's own id. It also filters a school's news by reader type and
 * published flag, sorts the items newest first and pages them with HomeworkRoutes.page. addNews
 * stamps each item with the current time, so the seeding order decides the news order.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (see StubServer).
 * What the dashboard loads: the signed-in guardian's pupils and the news a school published for
 * its readers (guardians, teachers). The news records are kept in Data.news.
 */
public final class DashboardRoutes {
    private DashboardRoutes() {
    }

    /** One news item of a school: title, cover image, the page that shows it, and who may read it. */
    public static class News {
        public String id;
        public String title;
        public String img;
        public String detailUrl;
        public transient String schoolId;
        public transient boolean published;
        /** The reader types it is for, e.g. "guardian". */
        public transient Set<String> types = new LinkedHashSet<>();
        public transient Date createTime;
    }

    static void register(StubServer server) {
        server.route("GET", "edu-server/guardians/{guardianId}/students", DashboardRoutes::students);
        server.route("GET", "common-server/news", DashboardRoutes::news);
    }

    // ---------------------------------------------------------------- seeding

    /** The school adds a news item for the reader types (e.g. "guardian"); published or kept as a draft. */
    public static News addNews(StubServer server, Data.School school, String title, String img, String detailUrl,
                               boolean published, String... types) {
        News n = new News();
        n.id = Data.newId();
        n.title = title;
        n.img = img;
        n.detailUrl = detailUrl;
        n.schoolId = school.id;
        n.published = published;
        n.types.addAll(Arrays.asList(types));
        n.createTime = new Date();
        synchronized (server.data) {
            server.data.news.add(n);
        }
        return n;
    }

    // ---------------------------------------------------------------- routes

    /** The pupils bound to the guardian of the path, who must be the caller. */
    static Exchange.Reply students(Exchange ex) {
        Data.User user = ex.user();
        if (!user.id.equals(ex.pathParam("guardianId"))) {
            return ex.fail(403, "无权查看其他家长的学生");
        }
        Data data = ex.server.data;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (data) {
            for (Data.Binding b : data.bindings) {
                Data.Student student = data.students.get(b.studentId);
                if (b.guardianId.equals(user.id) && student != null) {
                    list.add(ChildrenRoutes.source(data, student));
                }
            }
        }
        return ex.ok(list);
    }

    /**
     * The news of the school organizationId for readers of type; isPublished=true leaves the
     * drafts out. Newest first, page pi of ps.
     */
    static Exchange.Reply news(Exchange ex) {
        ex.user();
        String schoolId = Exchange.required(ex.query("organizationId"), "organizationId");
        String type = ex.query("type");
        boolean publishedOnly = "true".equals(ex.query("isPublished"));
        List<News> list = new ArrayList<>();
        synchronized (ex.server.data) {
            for (News n : ex.server.data.news) {
                if (n.schoolId.equals(schoolId) && (!publishedOnly || n.published)
                        && (type == null || n.types.contains(type))) {
                    list.add(n);
                }
            }
        }
        list.sort(Comparator.comparing((News n) -> n.createTime).reversed());
        return ex.page(HomeworkRoutes.page(list, ex), list.size());
    }
}
