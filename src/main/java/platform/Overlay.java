/*
 * Maps the top and bottom system overlays to their channel string names. fromValue searches the
 * constants in order and throws NoSuchFieldException, naming the string, when nothing matches.
 */
package platform;

public enum Overlay {
    TOP_OVERLAYS("SystemUiOverlay.top"), BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    public final String encodedName;

    Overlay(String encodedName) {
        this.encodedName = encodedName;
    }

    public static Overlay fromValue(String encoded) throws NoSuchFieldException {
        for (Overlay value : values()) {
            if (value.encodedName.equals(encoded)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + encoded);
    }
}
