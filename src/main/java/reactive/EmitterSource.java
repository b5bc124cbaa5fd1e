/*
 * Contract for a source that is subscribed with an Emitter, which then receives its output.
 */
package reactive;

public interface EmitterSource {
    void subscribe(emitters.Emitter emitter);
}
