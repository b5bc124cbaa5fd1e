package styles;

public class Styleables {
    // Index 14 is the app's boolean emojiCompatEnabled.
    public static final int[] TEXT_ATTRS = app.main.R.styleable.EmojiEditText;
}
