// Stand-in for the emoji renderer and its font data (not available here): it never loads, and process returns the text unchanged.
package compat;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import emoji.InitListener;

public class EmojiManager {
    private static EmojiManager instance;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Set<InitListener> initCallbacks = new HashSet<>();
    // 0 loading, 1 loaded, 2 failed, 3 not started.
    public volatile int loadState = 3;

    public static synchronized EmojiManager get() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    public int getLoadState() {
        return loadState;
    }

    // Stands in for the emoji renderer, whose font and metadata are not available here.
    public CharSequence process(CharSequence text) {
        return text;
    }
}
