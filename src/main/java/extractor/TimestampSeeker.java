/*
 * Searches the input for a target timestamp and is told when seeking has finished.
 */
package extractor;

public interface TimestampSeeker {
    SearchResult searchForTimestamp(InputSource input, long targetTimestamp);
    void onSeekFinished();
}
