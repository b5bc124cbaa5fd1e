/*
 * Maps the two brightness values to their channel string names. fromValue searches the constants
 * in order and throws NoSuchFieldException for any unmatched string, null included.
 */
package platform;

public enum Brightness {
    LIGHT("Brightness.light"), DARK("Brightness.dark");

    public final String encodedName;

    Brightness(String encodedName) {
        this.encodedName = encodedName;
    }

    public static Brightness fromValue(String encoded) throws NoSuchFieldException {
        for (Brightness value : values()) {
            if (value.encodedName.equals(encoded)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + encoded);
    }
}
