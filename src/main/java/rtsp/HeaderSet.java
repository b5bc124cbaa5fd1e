/*
 * Copies headers into a case-insensitive map, so get finds Content-Base under any capitalisation.
 */
package rtsp;

import java.util.Map;
import java.util.TreeMap;

public class HeaderSet {
    private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public HeaderSet(Map<String, String> headers) { this.headers.putAll(headers); }
    public String get(String name) { return headers.get(name); }
}
