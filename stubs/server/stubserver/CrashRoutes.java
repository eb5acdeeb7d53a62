/*
 * Stores each uploaded crash report: it requires a stackTrace, gives the report a fresh id and
 * records the uploader's user id, all under the data lock.
 */
package stubserver;

import java.util.Date;

/**
 * Part of the server stand-in (see StubServer).
 * Crash reports the app uploads (its *.cr files), kept in Data.crashes with the user who sent them.
 */
public final class CrashRoutes {
    private CrashRoutes() {
    }

    /** One uploaded report, as the app sends it. */
    public static class Crash {
        public String id;
        public String pkgName;
        public String versionName;
        public String versionCode;
        public String platform;
        public String deviceModel;
        public String romVersion;
        public String imei;
        public Integer sdkInt;
        public String userId;
        public String stackTrace;
        public Date crashTime;
        /** The signed-in user who uploaded it. */
        public transient String uploadedBy;
    }

    static void register(StubServer server) {
        server.route("POST", "common-server/crashes", CrashRoutes::upload);
    }

    /** Stores the report; data is its id. */
    static Exchange.Reply upload(Exchange ex) {
        Data.User user = ex.user();
        Crash crash = ex.json(Crash.class);
        Exchange.required(crash.stackTrace, "stackTrace");
        crash.id = Data.newId();
        crash.uploadedBy = user.id;
        synchronized (ex.server.data) {
            ex.server.data.crashes.add(crash);
        }
        return ex.ok(crash.id);
    }
}
