// Part of the stand-in API server (see StubServer): reads multipart/form-data uploads. Text parts
// become parameters; a file part becomes a parameter holding its file name and byte count. Parts
// sharing a name each get one (the second and later with a number after the name).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Multipart {

    private Multipart() {
    }

    static void parseInto(String contentType, byte[] body, Map<String, String> params) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return;
        // Takes everything after "boundary=", so any later parameter joins the boundary.
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attribute(head, "name");
            if (name == null) continue;
            // parts sharing a name (several pictures) are all kept: name, name1, name2...
            String base = name;
            for (int i = 1; params.containsKey(name); i++) name = base + i;
            String file = attribute(head, "filename");
            if (file != null) {
                // A file part keeps only its file name and byte count (ISO-8859-1 keeps one char
                // per byte), not its content as form-data parsers give.
                params.put(name, file + ":" + value.length());
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(key + "=\"");
        if (at < 0) return null;
        int start = at + key.length() + 2;
        int end = head.indexOf('"', start);
        return end < 0 ? null : head.substring(start, end);
    }
}
