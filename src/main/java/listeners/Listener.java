/*
 * Callback asked to post a playback task; it takes no arguments.
 */
package listeners;

public interface Listener {
    void postPlaybackTask();
}
