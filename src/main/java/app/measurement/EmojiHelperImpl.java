/*
 * Attaches a new EmojiTextWatcher to the EditText at construction and keeps both; building two
 * helpers on one field adds two watchers.
 */
package app.measurement;

import android.widget.EditText;

import emoji.EmojiTextWatcher;

public class EmojiHelperImpl {
    public final EditText editText;
    public final EmojiTextWatcher textWatcher;

    public EmojiHelperImpl(EditText editText) {
        this.editText = editText;
        this.textWatcher = new EmojiTextWatcher(editText);
        editText.addTextChangedListener(textWatcher);
    }
}
