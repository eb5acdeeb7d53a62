/*
 * Splits a raw multipart/form-data request body into named parts. The method of takes the boundary
 * from the Content-Type header, and parse walks the body from one delimiter to the next, reading
 * each part's Content-Disposition and Content-Type headers and stopping at the closing delimiter.
 * Parts without a name are dropped, and a later part replaces an earlier one with the same name. A
 * missing header end or delimiter gives HTTP 400.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the server stand-in (see StubServer).
 * The parts of a multipart/form-data body, by name: text fields and files (name, file name, type
 * and bytes). A body that is not multipart is answered with HTTP 400.
 */
public class Multipart {

    /** One part of the body. */
    public static class Part {
        public String name;
        /** The file name of a file part; null for a text field. */
        public String fileName;
        public String contentType;
        public byte[] content;

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    public final Map<String, Part> parts = new LinkedHashMap<>();

    /** The value of a text field, or null when the body has no such part. */
    public String field(String name) {
        Part part = parts.get(name);
        return part != null ? part.text() : null;
    }

    public Part part(String name) {
        return parts.get(name);
    }

    /** Parses the request's body by the boundary of its Content-Type. */
    public static Multipart of(Exchange ex) {
        String type = ex.header("Content-Type");
        int at = type != null && type.startsWith("multipart/") ? type.indexOf("boundary=") : -1;
        if (at < 0) {
            throw new Exchange.HttpError(400, Exchange.error("multipart body expected"));
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        return parse(ex.rawBody, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
    }

    static Multipart parse(byte[] body, byte[] delimiter) {
        Multipart result = new Multipart();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                throw new Exchange.HttpError(400, Exchange.error("malformed multipart body"));
            }
            Part part = new Part();
            for (String line : new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            // The part's content ends with the CRLF before the next delimiter.
            part.content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            if (part.name != null) {
                result.parts.put(part.name, part);
            }
            start = next;
        }
        return result;
    }

    private static String attribute(String header, String name) {
        String key = name + "=\"";
        int at = 0;
        while ((at = header.indexOf(key, at)) >= 0) {
            // "name" must not match the end of "filename".
            if (at == 0 || header.charAt(at - 1) == ' ' || header.charAt(at - 1) == ';') {
                int end = header.indexOf('"', at + key.length());
                return end < 0 ? null : header.substring(at + key.length(), end);
            }
            at += key.length();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
