/*
 * Callback with no arguments, used to signal that initialization has finished.
 */
package emoji;

public interface InitListener {
    void onInitialized();
}
