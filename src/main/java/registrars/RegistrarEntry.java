/*
 * Value key made of a class name and a type. Equality needs both to match, and the hash is the
 * class name's hash times 31 plus the type, which keeps it consistent with equals.
 */
package registrars;

public class RegistrarEntry {
    public final String className;
    public final int type;

    public RegistrarEntry(String className, int type) { this.className = className; this.type = type; }

    @Override public boolean equals(Object other) {
        return other instanceof RegistrarEntry && className.equals(((RegistrarEntry) other).className) && type == ((RegistrarEntry) other).type;
    }

    @Override public int hashCode() {
        return className.hashCode() * 31 + type;
    }
}
