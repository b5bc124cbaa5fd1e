/*
 * Callbacks for each frame as it is rendered or dropped.
 */
package render;

public interface FrameListener {
    void onFrameRendered();

    void onFrameDropped();
}
