package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Part of the server stand-in (see StubServer).
 * File uploads: POST file-server/upload stores the part "file" under the kind named by the part
 * "dir" and answers the stored file's URL, where GET serves its bytes back.
 */
public final class FileRoutes {
    private FileRoutes() {
    }

    /** An uploaded file. */
    public static class StoredFile {
        public String id;
        public String dir;
        public String name;
        public String contentType;
        public String uploadedBy;
        public Date uploadTime;
        public transient byte[] content;
    }

    static void register(StubServer server) {
        server.route("POST", "file-server/upload", FileRoutes::upload);
        server.route("GET", "file-server/files/{id}/{name}", FileRoutes::download);
    }

    /**
     * multipart: "dir" (avatar, guardian, homework, student-leave ...), or "bucket" as the parent
     * module names it (moment, taker, vote), and "file"; data = the file's URL.
     */
    static Exchange.Reply upload(Exchange ex) throws Exception {
        Data.User user = ex.user();
        Multipart body = Multipart.of(ex);
        String dir = Exchange.required(body.field("dir") != null ? body.field("dir") : body.field("bucket"), "dir");
        Multipart.Part part = body.part("file");
        if (part == null || part.fileName == null) {
            return ex.fail(400, "请选择要上传的文件");
        }
        StoredFile file = new StoredFile();
        file.id = Data.newId();
        file.dir = dir;
        file.name = URLDecoder.decode(part.fileName, StandardCharsets.UTF_8);
        file.contentType = part.contentType;
        file.uploadedBy = user.id;
        file.uploadTime = new Date();
        file.content = part.content;
        synchronized (ex.server.data) {
            ex.server.data.files.put(file.id, file);
        }
        return ex.ok(urlOf(ex.server, file));
    }

    static Exchange.Reply download(Exchange ex) {
        StoredFile file;
        synchronized (ex.server.data) {
            file = ex.server.data.files.get(ex.pathParam("id"));
        }
        if (file == null) {
            return ex.status(404, Exchange.response(404, "文件不存在", null, null));
        }
        return ex.bytes(file.content);
    }

    /** Where the file is served, e.g. http://127.0.0.1:8080/file-server/files/<id>/photo.jpg */
    public static String urlOf(StubServer server, StoredFile file) {
        return server.getBaseUrl() + "file-server/files/" + file.id + "/" + file.name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** The stored file a URL of urlOf names, or null. */
    public static StoredFile fileOf(StubServer server, String url) {
        String prefix = server.getBaseUrl() + "file-server/files/";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        String id = url.substring(prefix.length()).split("/")[0];
        synchronized (server.data) {
            return server.data.files.get(id);
        }
    }
}
