/*
 * Runs an EditText's text through the shared EmojiManager after each change. When the manager
 * reports state 1, onTextChanged processes the text at once. In state 0 it registers one deferred
 * callback under the manager's write lock. processText saves the selection, lets the manager
 * process the editable, and then restores the selection.
 */
package emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import compat.EmojiManager;

public class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public InitListener initCallback;

    public EmojiTextWatcher(EditText editText) { this.editText = editText; }

    public static void processText(EditText editText, int loadState) {
        // Any state other than 1, or a null view, leaves the text untouched.
        if (loadState != 1 || editText == null) {
            return;
        }
        Editable text = editText.getEditableText();
        // The selection is read before processing and restored afterwards, e.g. a cursor at 5
        // stays at 5; -1 means no selection, so nothing is restored.
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        EmojiManager.get().process(text);
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A disabled watcher ignores changes entirely, including the deferred registration.
        if (!enabled) {
            return;
        }
        EmojiManager manager = EmojiManager.get();
        int state = manager.getLoadState();
        if (state == 1) {
            processText(editText, 1);
        } else if (state == 0 && initCallback == null) {
            // Still loading: the text is processed once loading finishes.
            initCallback = () -> processText(editText, 1);
            // initCallback stays set after the first registration, so each watcher adds at most
            // one callback; the write lock guards initCallbacks against the manager's own access.
            manager.lock.writeLock().lock();
            try {
                manager.initCallbacks.add(initCallback);
            } finally {
                manager.lock.writeLock().unlock();
            }
        }
    }

    @Override public void afterTextChanged(Editable s) {
    }
}
