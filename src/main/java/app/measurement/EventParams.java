/*
 * Holder with final fields for an event's name, extras map, provenance and optional payload, each
 * stored exactly as passed.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.J1_2;

import java.util.Collections;
import java.util.Map;

public final class EventParams {
    public final String name;
    public final Map extras;
    public final ProvenanceInfo source;
    public final J1_2 payload;

    public EventParams(String name, Map extras, ProvenanceInfo provenanceInfo, J1_2 payload) {
        this.name = name;
        this.extras = extras;
        this.source = provenanceInfo;
        this.payload = payload;
    }

    public EventParams(String name, ProvenanceInfo provenanceInfo) {
        // Defaults to an empty, unmodifiable map and a null payload.
        this(name, Collections.emptyMap(), provenanceInfo, null);
    }
}
