package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working stand-in for the app's server, on 127.0.0.1. It keeps its records in memory
 * (see Data), starts empty, and serves the endpoints the app calls, each registered as a route
 * by the *Routes classes. Tests seed it through the Java calls below.
 */
public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /** A route's work: answer the exchange. */
    public interface Handler {
        Exchange.Reply handle(Exchange ex) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        /** Fills ex.pathParams from the {name} segments when path matches. */
        boolean matches(String path, Exchange ex) {
            String[] parts = path.split("/");
            if (parts.length != segments.length) {
                return false;
            }
            for (int i = 0; i < parts.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    if (parts[i].isEmpty()) {
                        return false;
                    }
                    if (ex != null) {
                        ex.pathParams.put(s.substring(1, s.length() - 1), parts[i]);
                    }
                } else if (!s.equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    public final Data data = new Data();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        AuthRoutes.register(this);
        ImRoutes.register(this);
        CrashRoutes.register(this);
        AttentionRoutes.register(this);
        FileRoutes.register(this);
        LeaveRoutes.register(this);
        VisitRoutes.register(this);
        DashboardRoutes.register(this);
        PassRoutes.register(this);
        RegisterRoutes.register(this);
        ChildrenRoutes.register(this);
        AccountRoutes.register(this);
        HomeworkRoutes.register(this);
        NoticeRoutes.register(this);
        CircleRoutes.register(this);
        RecipeRoutes.register(this);
        TakerRoutes.register(this);
        VoteRoutes.register(this);
        FormRoutes.register(this);
    }

    /** Adds a route; pattern is a path without the leading '/', where {name} matches one segment. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts listening on 127.0.0.1:port; port 0 takes a free port. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void dispatch(HttpExchange http) throws IOException {
        Exchange.Reply reply;
        try {
            Exchange ex = new Exchange(this, http);
            reply = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                if (route.matches(ex.path, null)) {
                    pathKnown = true;
                    if (route.method.equalsIgnoreCase(ex.method)) {
                        route.matches(ex.path, ex);
                        reply = route.handler.handle(ex);
                        break;
                    }
                }
            }
            if (reply == null) {
                reply = pathKnown ? new Exchange.Reply(405, Exchange.response(405, "method not allowed", null, null))
                        : new Exchange.Reply(404, Exchange.response(404, "no such endpoint: " + ex.method + " " + ex.path, null, null));
            }
        } catch (Exchange.HttpError e) {
            reply = new Exchange.Reply(e.status, e.body);
        } catch (Exception e) {
            reply = new Exchange.Reply(500, Exchange.response(500, e.toString(), null, null));
        }
        boolean raw = reply.body instanceof byte[];
        byte[] body = raw ? (byte[]) reply.body : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json; charset=utf-8");
        http.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- seeding

    /** Registers an OAuth client: its id and secret, as the app sends them in Basic authorization. */
    public void addClient(String clientId, String secret) {
        data.addClient(clientId, secret);
    }

    public Data.School addSchool(String name) {
        return data.addSchool(name);
    }

    public Data.SchoolClass addClass(Data.School school, String grade, String name) {
        return data.addClass(school.id, grade, name);
    }

    /** A guardian who signs in with username and password, or with an SMS code sent to phone. */
    public Data.User addGuardian(String name, String phone, String username, String password) {
        return data.addUser("guardian", username, password, phone, name, null);
    }

    /** A teacher of the school, teaching the given classes. */
    public Data.User addTeacher(Data.School school, String name, String phone, Data.SchoolClass... classes) {
        Data.User teacher = data.addUser("teacher", null, null, phone, name, null);
        teacher.schoolId = school.id;
        for (Data.SchoolClass c : classes) {
            teacher.classIds.add(c.id);
        }
        return teacher;
    }

    /** A pupil of the class whose guardians can bind it with invitationCode (no expiry). */
    public Data.Student addStudent(Data.SchoolClass schoolClass, String name, String sex, String invitationCode) {
        return data.addStudent(schoolClass.id, name, sex, invitationCode, 0);
    }

    /** Binds a pupil to a guardian, e.g. relationship "父亲". */
    public void bindStudent(Data.User guardian, Data.Student student, String relationship) {
        data.bind(guardian.id, student.id, relationship);
    }

    /** The live SMS code last sent to phone (what the user would read on the phone), or null. */
    public String getSmsCode(String phone) {
        return data.smsCodeOf(phone);
    }

    // ---------------------------------------------------------------- start command

    /**
     * Starts the server with sample data and keeps it running. The port is the first argument,
     * else the system property stubserver.port, else 8080.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080);
        StubServer server = new StubServer().start(port);
        seedSample(server);
        System.out.println("Stub server at " + server.getBaseUrl());
        System.out.println("Guardian: username zhangwei, password 123456, phone 13800000001");
    }

    /** The sample data of the start command: one school, two classes, a guardian with a bound pupil, a teacher. */
    public static void seedSample(StubServer server) {
        server.addClient("guardian", "Ri9DSeyHZkVEnESgycOQZTEQFTLF0Wrt");
        Data.School school = server.addSchool("阳光实验小学");
        Data.SchoolClass class1 = server.addClass(school, "三年级", "1班");
        Data.SchoolClass class2 = server.addClass(school, "五年级", "2班");
        Data.User guardian = server.addGuardian("张伟", "13800000001", "zhangwei", "123456");
        Data.Student pupil = server.addStudent(class1, "张小明", "男", "XM2024");
        server.addStudent(class2, "王芳芳", "女", "FF2024");
        server.bindStudent(guardian, pupil, "父亲");
        server.addTeacher(school, "李老师", "13900000002", class1);
        school.address = "文化路1号";
        LeaveRoutes.addLeaveType(server, school, "病假");
        LeaveRoutes.addLeaveType(server, school, "事假");
    }
}
