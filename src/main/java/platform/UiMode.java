/*
 * Maps the four system UI modes to their channel string names. fromValue compares the given string
 * with each constant's name in declaration order. When none is equal, it throws
 * NoSuchFieldException naming the unmatched string.
 */
package platform;

public enum UiMode {
    LEAN_BACK("SystemUiMode.leanBack"), IMMERSIVE("SystemUiMode.immersive"), IMMERSIVE_STICKY("SystemUiMode.immersiveSticky"), EDGE_TO_EDGE("SystemUiMode.edgeToEdge");

    public final String encodedName;

    UiMode(String encodedName) {
        this.encodedName = encodedName;
    }

    public static UiMode fromValue(String encoded) throws NoSuchFieldException {
        for (UiMode value : values()) {
            if (value.encodedName.equals(encoded)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such SystemUiMode: " + encoded);
    }
}
