package extractor;

public class SearchResult {
    // type: 0 found, -1 before the window, -2 after it, -3 no timestamp
    public static final SearchResult NO_RESULT = new SearchResult(-3, -9223372036854775807L, -1);
    public final int type;
    public final long timestamp, bytePosition;
    public SearchResult(int type, long timestamp, long bytePosition) {
        this.type = type;
        this.timestamp = timestamp;
        this.bytePosition = bytePosition;
    }
}
