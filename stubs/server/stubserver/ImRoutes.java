package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messaging (IM) server: a user signs in with the IM password of the profile (pmPassword)
 * and gets an IM session token. Each server instance keeps its own sessions.
 */
final class ImRoutes {
    /** IM session token to user id. */
    private final Map<String, String> sessions = new LinkedHashMap<>();

    static void register(StubServer server) {
        ImRoutes im = new ImRoutes();
        server.route("POST", "im-server/login", im::login);
    }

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
}
