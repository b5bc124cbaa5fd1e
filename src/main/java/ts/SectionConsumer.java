/*
 * Declares a section reader that is initialized with its output targets and fed section bytes
 * through consume.
 */
package ts;

import extractor.ExtractorSink;
import media.ByteReader;
import media.TimeAdjuster;

public interface SectionConsumer {
    void init(TimeAdjuster timeAdjuster, ExtractorSink output, TrackIds idGenerator);
    void consume(ByteReader sectionData);
}
