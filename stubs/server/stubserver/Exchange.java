package stubserver;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * One request as a route sees it: method, path and its {name} parameters, query and form
 * fields, the JSON body, the caller's credentials; and the replies in the shapes the app reads.
 */
public class Exchange {
    public final StubServer server;
    public final HttpExchange http;
    public final String method;
    /** The path without its leading '/'. */
    public final String path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> query;
    public final String body;
    /** The body's bytes as sent (the file parts of a multipart body are binary). */
    public final byte[] rawBody;
    private Map<String, String> form;

    Exchange(StubServer server, HttpExchange http) throws IOException {
        this.server = server;
        this.http = http;
        this.method = http.getRequestMethod();
        String rawPath = http.getRequestURI().getRawPath();
        this.path = decodePath(rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
        this.query = parseFields(http.getRequestURI().getRawQuery());
        this.rawBody = readBody(http.getRequestBody());
        this.body = new String(rawBody, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A field of an application/x-www-form-urlencoded body. */
    public String form(String name) {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parseFields(body) : new LinkedHashMap<>();
        }
        return form.get(name);
    }

    /** The JSON body as type; a body that does not parse is answered with HTTP 400. */
    public <T> T json(Class<T> type) {
        try {
            T value = StubServer.GSON.fromJson(body, type);
            if (value == null) {
                throw new HttpError(400, error("empty body"));
            }
            return value;
        } catch (JsonParseException e) {
            throw new HttpError(400, error("malformed JSON: " + e.getMessage()));
        }
    }

    /** A field that must be there; its absence is answered with HTTP 400. */
    public static String required(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, error("missing " + name));
        }
        return value;
    }

    /** The user of a valid bearer token; without one the request is refused with HTTP 401. */
    public Data.User user() {
        String auth = header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Data.User user = server.data.userOfToken(auth.substring(7).trim());
            if (user != null) {
                return user;
            }
        }
        throw new HttpError(401, oauthError("invalid_token", "Full authentication is required"));
    }

    /** The OAuth client of a valid Basic authorization; else the request is refused with HTTP 401. */
    public String client() {
        String auth = header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                if (colon > 0 && server.data.checkClient(pair.substring(0, colon), pair.substring(colon + 1))) {
                    return pair.substring(0, colon);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        throw new HttpError(401, oauthError("invalid_client", "Bad client credentials"));
    }

    // ---------------------------------------------------------------- replies (IResponse shape)

    /** {"ret":200,"msg":"success","data":data} */
    public Reply ok(Object data) {
        return new Reply(200, response(200, "success", data, null));
    }

    /** A page of a list: data plus the total count of the whole list. */
    public Reply page(Object data, int total) {
        return new Reply(200, response(200, "success", data, total));
    }

    /** A refusal the app shows: HTTP 200 with ret and msg. */
    public Reply fail(int ret, String msg) {
        return new Reply(200, response(ret, msg, null, null));
    }

    /** The bytes of a stored file, as they were uploaded. */
    public Reply bytes(byte[] content) {
        return new Reply(200, content);
    }

    /** Any HTTP status with a JSON body. */
    public Reply status(int status, Object body) {
        return new Reply(status, body);
    }

    static Map<String, Object> response(int ret, String msg, Object data, Integer total) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ret", ret);
        r.put("msg", msg);
        r.put("data", data);
        if (total != null) {
            r.put("total", total);
        }
        return r;
    }

    static Map<String, Object> error(String msg) {
        return response(400, msg, null, null);
    }

    static Map<String, Object> oauthError(String error, String description) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("error", error);
        r.put("error_description", description);
        return r;
    }

    /** What a route answers: an HTTP status and a body written as JSON. */
    public static class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown by a route to answer at once with an HTTP error. */
    public static class HttpError extends RuntimeException {
        public final int status;
        public final Object body;

        public HttpError(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    // ---------------------------------------------------------------- parsing

    static Map<String, String> parseFields(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            fields.put(key, value);
        }
        return fields;
    }

    /** A form or query field: '+' stands for a space. */
    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A path: '+' is itself. */
    static String decodePath(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
