/*
 * Receives an extractor's output: a track sink per id and type, and a seek table.
 */
package extractor;

public interface ExtractorSink {
    TrackSink track(int id, int type);
    void seekMap(SeekTable seekTable);
}
